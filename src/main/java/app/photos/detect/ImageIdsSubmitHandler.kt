/*
 * Callback that runs a LoadPhotosTask for the submitted image IDs in the view model's coroutine
 * scope, so the task stops if that scope is cancelled.
 */
package app.photos.detect

import androidx.lifecycle.viewModelScope
import com.beltavia.select.photos.main.UploadPhotosFragment
import kotlinx.coroutines.launch

internal class ImageIdsSubmitHandler(
  private val fragment: UploadPhotosFragment,
) : (Array<String>) -> Unit {
  override fun invoke(imageIds: Array<String>) {
    val viewModel = fragment.viewModel
    viewModel
      .viewModelScope
      .launch {
        LoadPhotosTask(viewModel, imageIds).invoke()
      }
  }
}
