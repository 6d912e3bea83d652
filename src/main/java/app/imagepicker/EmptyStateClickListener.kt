/*
 * On click, puts the view model's loading state back to FolderState.Empty, replacing any folder
 * list or loaded state being shown.
 */
package app.imagepicker

import android.view.View
import media.folder.FolderState
import com.beltavia.select.photos.picker.ImagePickerFragment

class EmptyStateClickListener(private val fragment: ImagePickerFragment) : View.OnClickListener {
  
  override fun onClick(view: View?) {
    fragment.viewModel.mutableLoadingState.value = FolderState.Empty
  }
}
