package app.imagepicker

import app.common.model.MediaImage
import app.image.upload2.UploadRepository
import media.folder.SelectionState
import com.beltavia.select.photos.picker.ImagePickerFragment

/**
 * Listens when user change image selection
 */
class ImageToggleLambda(private val fragment: ImagePickerFragment) : (MediaImage, Int) -> Unit {
  
  override fun invoke(image: MediaImage, position: Int) {
    fragment.viewModel.apply {
      // An index of -1 means the image is not selected yet.
      val index = selectedIds.indexOf(image.id)
      // Adding is blocked once the maximum selection count is reached
      val limitReached = index < 0 && selectedIds.size >= maxSelectCount
      // An image that failed the local check can be neither selected nor deselected.
      if (UploadRepository.isImageValid(image.uri.toString()) && !limitReached) {
        if (index < 0) {
          selectedIds.add(image.id)
        } else {
          selectedIds.removeAt(index)
        }
        // A removal can drop below minSelectCount and make enoughSelected false.
        val enoughSelected = selectedIds.size >= minSelectCount
        mutableSelectionState.value = SelectionState(maxSelectCount, selectedIds, enoughSelected, position)
      }
    }
  }
}
