/*
 * Passes a chosen folder name to the view model's selectFolder, always with the flag set to true.
 */
package app.imagepicker

import com.beltavia.select.photos.picker.ImagePickerFragment

class FolderSelectLambda(private val fragment: ImagePickerFragment) : (String) -> Unit {
  
  override fun invoke(folderName: String) {
    fragment.viewModel.apply {
      selectFolder(
        folderName,
        true
      )
    }
  }
}
