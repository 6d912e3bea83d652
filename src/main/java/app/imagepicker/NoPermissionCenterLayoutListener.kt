/*
 * Sets the top padding of the no-permission view once, on the first layout, so that it sits
 * vertically centred in the root after reserving 74 dp.
 */
package app.imagepicker

import android.content.res.Resources
import android.view.View
import androidx.core.view.updatePadding
import com.beltavia.select.photos.picker.ImagePickerFragment

/**
 *  Centers no permission layout
 */
class NoPermissionCenterLayoutListener(private val fragment: ImagePickerFragment): View.OnLayoutChangeListener {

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
    // The listener removes itself first, so the padding change, which lays the view out again,
    // does not run this code a second time.
    view.removeOnLayoutChangeListener(this)
    val dp = (74 * Resources.getSystem().displayMetrics.density).toInt()
    // With density 2, 74 dp is 148 px, so a 1000 px root and a 400 px view give (1000 - 400 - 148)
    // / 2 = 226 px. Integer division drops any remainder.
    val offset = (fragment.binding.root.height - fragment.binding.noPermissionView.height - dp) / 2
    fragment.binding.noPermissionView.updatePadding(top = offset)
  }
}
