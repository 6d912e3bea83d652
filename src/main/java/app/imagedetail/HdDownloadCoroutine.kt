/*
 * Fetches or requests an HD version of the selected album image and swaps it into the view model's
 * item list. run reads the selected index and shows the submit loading effect. It checks the
 * task's HD status once and requests HD if none exists, then polls until a complete task carries
 * both an HD id and URL. On success applyHdResult caches the URL, replaces the list item, pushes
 * page actions and reselects the item. Otherwise the loading effect is closed and a failure toast
 * is shown.
 */
package app.imagedetail

import art.pixpi.emojiu.R
import f.f.d.log.debug.DebugLogger
import app.analytics.track.LogExtras
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.image.cache.ImageAuthCache
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.generated.images.detail.model.HDTaskDetail
import com.beltavia.generated.images.detail.model.HDTaskStatus
import com.beltavia.generated.images.detail.model.ImageType
import com.elmedor.common.network.model.TutorApiException
import images.pick.state.PickAction
import images.pick.state.PickEffect
import kotlinx.coroutines.delay

class HdDownloadCoroutine(private val viewModel: ImageDetailViewModel) {
    suspend fun run() {
        // The index and item are captured once, so every later step works on this item even if the
        // selection changes while polling.
        val selectedIndex = viewModel.positionFlow.value.selectedIndex
        val item =
            viewModel.getItem(selectedIndex) ?: return

        viewModel._loadingStatusFlow.value = PickEffect.SubmitEffect
        val taskId = item.taskId
        val imageId = item.image?.imageId.orEmpty()
        try {
            val initialDetail = viewModel.imageDetailRepo.getHdTaskDetail(taskId, imageId)
            initialDetail.logDetail("GeneratedImageDetail/DownloadHD/Detail")
            when (HDTaskStatus.get(initialDetail.status)) {
                // A task with no HD request yet gets one. A complete, ready task is applied and ends
                // here; every other status falls through to the polling below.
                HDTaskStatus.NONE -> viewModel.imageDetailRepo.requestHdDownload(taskId, imageId)
                HDTaskStatus.COMPLETE -> if (initialDetail.isHdReady()) {
                    initialDetail.applyHdResult(item, selectedIndex)
                    return
                }
                else -> Unit
            }

            // Poll the task up to 10 times, 3 seconds apart
            repeat(10) {
                val detail = viewModel.imageDetailRepo.getHdTaskDetail(taskId, imageId)
                detail.logDetail("GeneratedImageDetail/DownloadHD/Detail")
                if (HDTaskStatus.get(detail.status) == HDTaskStatus.COMPLETE && detail.isHdReady()) {
                    detail.applyHdResult(item, selectedIndex)
                    // A ready result is the only other early exit. Running out of attempts or a
                    // TutorApiException both reach the failure toast below. Other exception types
                    // propagate.
                    return
                }
                // The delay also runs after the last failed check, so a task that never becomes
                // ready keeps the loading effect up for about 30 seconds before failing.
                delay(3_000L)
            }
        } catch (exception: TutorApiException) {
            // Only the message is logged here; control then continues to the close effect and
            // failure toast below.
            DebugLogger(emptyMap()).also { it.put("message", exception.message) }.debug("GeneratedImageDetail/DownloadHD/Failed")
        }

        viewModel._loadingStatusFlow.value = PickEffect.CloseEffect
        ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_detail_create_hd_download_failed))
    }

    private fun HDTaskDetail.logDetail(code: String) {
        val message = status.toString()
        DebugLogger(emptyMap()).also { it.put("message", message) }.debug(code)
    }

    /**
     * Both fields must be non-blank. A COMPLETE status with either one missing counts as not
     * ready, so polling goes on.
     */
    private fun HDTaskDetail.isHdReady(): Boolean =
        !hdImageId.isNullOrBlank() && !hdImageUrl.isNullOrBlank()

    private fun HDTaskDetail.applyHdResult(item: AlbumImageItem, selectedIndex: Int) {
        // The HD URL is cached under its id before the list item is replaced.
        ImageAuthCache.put(hdImageId.orEmpty(), hdImageUrl.orEmpty(), 0)
        // If hdDownloadedItem returns null the list keeps the old item, but the page actions and
        // reselection below still run.
        item.hdDownloadedItem(hdImageId.orEmpty(), hdImageUrl.orEmpty())?.let { hdItem ->
            viewModel.getAlbumItems()[selectedIndex] = hdItem
        }

        // While the list is shorter than totalCount, the pager is moved to the index. Once
        // everything is loaded, a DeleteAtAction with totalCount + index is sent; totalCount 20
        // and index 3 give 23.
        viewModel._pageFlow.value = if(viewModel.getAlbumItems().size < viewModel.totalCount) {
            PickAction.PositionAction(selectedIndex)
        } else {
            PickAction.DeleteAtAction(viewModel.totalCount + selectedIndex)
        }
        viewModel.selectItem(selectedIndex)

        LogExtras().also { it.put("status", ImageType.get(item.isEmoji)) }.report("/event/GeneratedImageDetail/HDDownloadSuccess")
        // This replaces the action set above in the same StateFlow, so a collector that is slow to
        // read may only see this last value.
        viewModel._pageFlow.value =
            PickAction.ShowImageAction(hdImageUrl.orEmpty(), viewModel.emojiFlow.value)
    }
}
