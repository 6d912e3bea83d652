/*
 * Reports a granted permission result (true) to the view model.
 */
package app.imagepicker

import com.beltavia.select.photos.picker.ImagePickerFragment

class ReloadImagesLambda(private val fragment: ImagePickerFragment ): () -> Unit {

  override fun invoke() {
    fragment.viewModel.handlePermissionResult(true)
  }
}
