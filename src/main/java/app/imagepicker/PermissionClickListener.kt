/*
 * On click, asks the permission helper to open the app settings for the LoadGallery group. It
 * passes a ReloadImagesLambda as the callback, which reports a granted result to the view model.
 */
package app.imagepicker

import android.view.View
import com.beltavia.select.photos.picker.ImagePickerFragment
import permission.PermissionGroup

/**
 *  Permission button listener.
 */
class PermissionClickListener(private val fragment: ImagePickerFragment): View.OnClickListener {

  override fun onClick(view: View?) {
    fragment.permissionHelper.openAppSettings(PermissionGroup.LoadGallery, ReloadImagesLambda(fragment))
  }
}
