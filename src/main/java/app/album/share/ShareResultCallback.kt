/*
 * Runs after any activity result, whatever its code. It reloads the summary, resets the share bar
 * to zero selected items with the current coin count, and then leaves share mode in
 * filterDialogState.
 */
package app.album.share

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.album.share2.ShareViewState
import com.beltavia.home.images.AlbumImagesFragment

class ShareResultCallback(val fragment: AlbumImagesFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    val viewModel = fragment.viewModel
    viewModel.loadSummaryAsync()
    val newState = ShareViewState(inShareMode = false)
    // When taskBinder is null, only this bar update is skipped.
    fragment.taskBinder?.updateShareBar(
        inShareMode = false,
        selectedCount = 0,
        rewardCoins = viewModel.count.value
    )
    viewModel.filterDialogState.value = newState
  }
}
