/*
 * Once the first layout has happened, places the scalable layout's pivot at its horizontal centre
 * and top edge, so that scaling grows downward from the top.
 */
package app.imagepicker

import android.view.View
import com.beltavia.select.photos.picker.ImagePickerFragment

/**
 *  Sets the pivot to the top center
 */
class PivotLayoutListener(private val fragment: ImagePickerFragment): View.OnLayoutChangeListener {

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
    view.apply {
      // The explicit label is needed because inside apply `this` is the view. Removing the
      // listener makes the pivot set only once.
      removeOnLayoutChangeListener(this@PivotLayoutListener)
      // The width comes from the view this listener is attached to, not from scalableLayout
      // itself.
      fragment.binding.scalableLayout.pivotX = (width * 0.5f)
      fragment.binding.scalableLayout.pivotY = 0f
    }
  }
}
