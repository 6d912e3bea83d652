/*
 * Handles an activity result that may carry a "selected_images" string array. Any result other
 * than RESULT_CANCELED resets pickedTaskId to 0. RESULT_OK also stores the returned ids as
 * quickShareIds, clears the style filter, leaves share mode and refreshes the list with loading
 * shown.
 */
package app.album.share

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.album.share2.ShareViewState
import app.album.share2.StyleState
import com.beltavia.home.images.AlbumImagesFragment

class SelectedImagesResultCallback(private val fragment: AlbumImagesFragment) :
    ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    val viewModel = fragment.viewModel
    val resultCode = result.resultCode
    // This is null when the result has no intent or the extra is missing. On RESULT_OK that null
    // is stored as quickShareIds.
    val selectedImages = result.data?.getStringArrayExtra("selected_images")

    if (resultCode != Activity.RESULT_CANCELED) {
      viewModel.pickedTaskId = 0
    }
    if (resultCode == Activity.RESULT_OK) {
      viewModel.quickShareIds = selectedImages
      viewModel.selectedStyleIds.clear()
      viewModel.filterUiState.value = StyleState.StyleCountState()
      viewModel.filterDialogState.value = ShareViewState(inShareMode = false)
      viewModel.showLoadingAndRefresh(true)
    }
  }
}
