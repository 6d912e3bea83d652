/*
 * On click, builds one FolderItem per entry of the view model's folderMap and publishes them as a
 * Loaded state with the current folder name. Each FolderItem holds the folder name, its image
 * count and its first image, which is null for an empty folder.
 */
package app.imagepicker

import android.view.View
import media.folder.FolderItem
import media.folder.FolderState
import com.beltavia.select.photos.picker.ImagePickerFragment

/**
 *  Listens when user want to see folder list
 */
class FolderListClickListener(private val fragment: ImagePickerFragment): View.OnClickListener {

  override fun onClick(view: View?) {
    fragment.viewModel.apply {
      mutableLoadingState.value = FolderState.Loaded(
        currentFolderName,
        folderMap.map { FolderItem(it.key, it.value.size, it.value.firstOrNull()) }
      )
    }
  }
}
