/*
 * A suspend callback for a detect result: it logs the old and new pre-task ids, adopts the new id
 * as the view model's task id, then re-initialises state with a success state.
 */
package app.anchor.photo

import f.f.d.log.debug.DebugLogger
import com.beltavia.select.photos.main.models.ImageDetectResult

class AnchorResultLambda(
    private val viewModel: AnchorViewModel,
    private val anchorItem: AnchorItem,
) : suspend (ImageDetectResult) -> Unit {
    override suspend fun invoke(result: ImageDetectResult) {
        val params = emptyMap<String, Any>()
        val event = DebugLogger(emptyMap())
        event.put("status", result.preTaskId)
        event.put("value", viewModel.taskId)
        event.put("message", "AnchorModify")
        event.debug("UploadPhotos/PreTaskIdChanged")
        viewModel.run { taskId = result.preTaskId }
        val images = result.images?.toTypedArray()
        // With no images, item is null and an empty AnchorItem is used below.
        val firstImage = images?.firstOrNull()
        val item = firstImage?.toAnchorItem()
        viewModel.initState(
            anchorItem,
            AnchorState.SuccessState(
                preTaskId = result.preTaskId,
                anchorItem = item ?: AnchorItem(),
                items = images,
            ),
        )
    }
}
