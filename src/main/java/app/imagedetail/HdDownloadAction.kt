/*
 * Handles the HD download button: the click is reported with the item's image type, then an image
 * already in HD is shown from the auth cache when found, otherwise the download starts in a view
 * model coroutine.
 */
package app.imagedetail

import androidx.lifecycle.viewModelScope
import com.beltavia.generated.images.detail.model.ImageType
import app.analytics.track.LogExtras
import app.image.cache.ImageAuthCache
import kotlinx.coroutines.launch
import f.f.d.log.debug.DebugLogger
import images.pick.state.PickAction

class HdDownloadAction(val viewModel: ImageDetailViewModel) {
    suspend fun execute() {
        val item = viewModel.getItem(viewModel.positionFlow.value.itemIndex)
        LogExtras().apply {
            put("status", ImageType.fromEmoji(item?.isEmoji() == true))
        }.report("/click/GeneratedImageDetail/hdDownloadBtn")
        // Reporting comes first, so the click is logged even with no item or image.
        if (item == null) return
        val image = item.image ?: return

        if (image.isHD()) {
            val cachedFile = ImageAuthCache.find(image.hdImageId ?: "", 0)
            if (cachedFile != null) {
                viewModel.pageState.value = PickAction.ShowImageAction(cachedFile, viewModel.emojiFlow.value)
            }
            DebugLogger(emptyMap()).debug("GeneratedImageDetail/HDReDownload")
            return
        }
        // Launched rather than awaited, so execute returns before the download ends.
        viewModel.viewModelScope.launch { HdDownloadCoroutine(viewModel).execute() }
    }
}
