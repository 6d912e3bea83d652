/*
 * Reacts to an activity result. Anything other than RESULT_OK is ignored. On RESULT_OK the view
 * model re-checks unfinished tasks in a coroutine on its viewModelScope, so the job is tied to the
 * view model's lifetime.
 */
package app.album.share

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.beltavia.home.images.AlbumImagesFragment
import kotlinx.coroutines.launch

class CancelledResultCallback(private val fragment: AlbumImagesFragment) :
    ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    if (result.resultCode != Activity.RESULT_OK) {
      return
    }
    val viewModel = fragment.viewModel
    viewModel.viewModelScope.launch { viewModel.checkUnfinishedTasks() }
  }
}
