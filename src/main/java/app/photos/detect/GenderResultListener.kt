/*
 * Activity-result callback for a gender pick: on any result except cancel, it calls onShown on
 * every fragment handler and runs LaunchHomeTracker in the view-model scope with the
 * selected_gender extra.
 */
package app.photos.detect

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.beltavia.select.photos.main.UploadPhotosFragment
import kotlinx.coroutines.launch

internal class GenderResultListener(
  private val fragment: UploadPhotosFragment,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    // Only RESULT_CANCELED is skipped, so custom result codes also go on.
    if (result.resultCode != Activity.RESULT_CANCELED) {
      fragment.handlers.forEach {
        it.onShown()
      }
      val viewModel = fragment.viewModel
      // Missing data or a missing extra gives an empty string.
      val gender = result.data?.getStringExtra("selected_gender").orEmpty()
      viewModel
        .viewModelScope
        .launch {
          LaunchHomeTracker(viewModel, gender).invoke()
        }
    }
  }
}
