/*
 * Deletes one album image on the server, then mirrors that locally by removing the item at
 * position, lowering the count and either emptying the page or reselecting the same index; API
 * failures are logged and toasted instead.
 */
package app.imagedetail

import com.beltavia.business.common.model.AlbumImageItem
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.imagedetail.res.ImageStringIds
import com.elmedor.common.network.model.TutorApiException
import f.f.d.log.debug.DebugLogger
import images.pick.state.PickAction

class DeleteImageAction(
    val viewModel: ImageDetailViewModel,
    val item: AlbumImageItem,
    val position: Int
) {
    suspend fun execute() {
        DebugLogger(emptyMap()).debug("GeneratedImageDetail/Delete/ConfirmClicked")
        try {
            viewModel.imageDetailRepo.deleteImage(item.taskId, item.image?.imageId ?: "")
            // Local removal follows deleteImage, so a failed call leaves the list and count
            // unchanged.
            viewModel.getAlbumItems().removeAt(position)
            viewModel.totalCount--
            if (viewModel.totalCount <= 0) {
                viewModel.pageState.value = PickAction.NoOpAction()
                return
            }
            viewModel.onPageSelected(position)
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(ImageStringIds.iht_image_detail_deleted))
        } catch (e: TutorApiException) {
            val log = DebugLogger(emptyMap())
            log.put("message", e.message)
            log.debug("GeneratedImageDetail/Delete/Failed")
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(ImageStringIds.iht_image_detail_delete_failed))
        }
    }
}
