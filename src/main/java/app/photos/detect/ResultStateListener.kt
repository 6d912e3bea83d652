/*
 * Activity-result callback that calls onShown on every handler, then starts the initial load with
 * true on RESULT_OK and posts ResetEvent to the loading state on any other code.
 */
package app.photos.detect

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beltavia.select.photos.main.UploadPhotosFragment
import photos.detect.action.PageEvent

class ResultStateListener(
  private val fragment: UploadPhotosFragment,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    fragment.handlers.forEach {
      it.onShown()
    }
    val viewModel = fragment.viewModel
    if (result.resultCode == Activity.RESULT_OK) {
      viewModel.launchInitialLoad(true)
    } else {
      viewModel.mutableLoadingState.value = PageEvent.ResetEvent
    }
  }
}
