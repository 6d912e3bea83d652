/*
 * Callback that, only while the UI state is a LoadStateChanged action, records the retry flag and
 * starts a SHOW_CONTENT load with the given time and items.
 */
package app.photos.detect

import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.photos.main.UploadPhotosFragment
import com.beltavia.select.photos.main.models.ImageDetectItem
import photos.detect.action.DetectAction

internal class ContentReadyHandler(
  private val fragment: UploadPhotosFragment,
) : (Long?, Array<ImageDetectItem>?, Boolean) -> Unit {
  override fun invoke(
    remainingTime: Long?,
    items: Array<ImageDetectItem>?,
    isRetry: Boolean,
  ) {
    // Calls made in any other UI state are dropped.
    if (fragment.viewModel.uiState.value is DetectAction.LoadStateChanged) {
      fragment.viewModel.isRetry = isRetry
      // A null remaining time becomes 0, while the items are passed on even if null.
      fragment.viewModel.launchLoad(IhtLoadState.SHOW_CONTENT, remainingTime ?: 0L, items)
    }
  }
}
