/*
 * Activity-result callback for photo picking: it calls onShown on every handler, then runs
 * ResolveStateJob in the view-model scope, with success true only for RESULT_OK.
 */
package app.photos.detect

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.beltavia.select.photos.main.UploadPhotosFragment
import kotlinx.coroutines.launch

internal class PhotoPickResultListener(
  private val fragment: UploadPhotosFragment,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    // Handlers are notified for every result, cancels included.
    fragment.handlers.forEach {
      it.onShown()
    }
    val viewModel = fragment.viewModel
    val success = result.resultCode == Activity.RESULT_OK
    viewModel
      .viewModelScope
      .launch {
        ResolveStateJob(viewModel, success).invoke()
      }
  }
}
