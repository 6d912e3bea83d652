/*
 * Runs on every layout change of the observed view. It sizes the tasks container to the
 * coordinator layout's height minus the top entry's height, then pads the load state view's top so
 * it sits below the app bar.
 */
package app.album.share

import android.view.View
import androidx.core.view.updatePadding
import android.content.res.Resources
import com.beltavia.home.images.AlbumImagesFragment

class LoadStateLayoutListener(private val fragment: AlbumImagesFragment) :
    View.OnLayoutChangeListener {
  override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int
  ) {
    val binding = fragment.binding
    val tasksContainer = binding.tasksContainer
    val layoutParams = tasksContainer.layoutParams
    layoutParams.height = binding.coordinatorLayout.height - binding.albumImagesTopEntry.root.height
    // Assigning layoutParams back makes the view request a new layout, so the changed height takes
    // effect.
    tasksContainer.layoutParams = layoutParams

    // Keep the load state view below the app bar with an 8dp gap.
    binding.loadStateView.updatePadding(
        top = binding.appBarLayout.measuredHeight + (8 * Resources.getSystem().displayMetrics.density).toInt()
    )
  }
}
