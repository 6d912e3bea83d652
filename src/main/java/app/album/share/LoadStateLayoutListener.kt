package app.album.share

import android.view.View
import androidx.transition.t2
import app.base.util.DisplayUtils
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
    // The task list takes the height the coordinator has left after the content header. For
    // example, 2000 - 600 = 1400 px.
    layoutParams.height = binding.coordinatorLayout.height - binding.content.root.height
    // Reassigning layoutParams requests a new layout. Mutating the object alone would not.
    tasksContainer.layoutParams = layoutParams

    // Keep the load state view below the app bar with an 8dp gap.
    binding.loadStateView.t2(
        top = binding.appBarLayout.measuredHeight + (8 * DisplayUtils.getDisplayMetrics().density).toInt()
    )
  }
}
