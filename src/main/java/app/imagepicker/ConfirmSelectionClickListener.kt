/*
 * On click, publishes the selected images as an array in the view model's mutableImages. When
 * nothing is selected, it first writes a debug log entry and then still publishes, which yields an
 * empty array.
 */
package app.imagepicker

import android.view.View
import media.folder.FolderItem
import com.beltavia.select.photos.picker.ImagePickerFragment
import f.f.d.log.debug.DebugLogger

/**
 *  Publishes the selected images
 */
class ConfirmSelectionClickListener(private val fragment: ImagePickerFragment) : View.OnClickListener {

  override fun onClick(view: View?) {
    if (fragment.viewModel.selectedIds.isEmpty()) {
      DebugLogger(emptyMap()).debug("ImagePicker/SelectNothing")
    }
    fragment.viewModel.apply {
      // The list stored under ALL_FOLDER_NAME is the lookup source; if that key is absent, every
      // id is dropped. Result order follows selectedIds, so ids [5, 2] give [image 5, image 2],
      // and ids with no matching image are skipped.
      val allImages = folderMap[FolderItem.ALL_FOLDER_NAME] ?: emptyList()
      mutableImages.value =
          selectedIds.mapNotNull { allImages.firstOrNull { image -> image.id == it } }.toTypedArray()
    }
  }
}
