/*
 * Sealed set of actions for the photo-detect screen. The delegate consumes LoadStateChanged as its
 * content type, while other actions carry anchor selections, detected images or retry.
 */
package photos.detect.action

import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.photos.main.models.ImageDetectItem
import app.anchor.photo.AnchorItem

sealed interface DetectAction {
    class AnchorSelected(val anchorId: Long, val anchorItem: AnchorItem) : DetectAction
    /**
     * images is nullable, so "no images" can be told apart from an empty array.
     */
    class AnchorWithImages(
        val anchorId: Long,
        val anchorItem: AnchorItem,
        val images: Array<ImageDetectItem>?
    ) : DetectAction
    class LoadStateChanged(val loadState: IhtLoadState) : DetectAction
    object RetryRequested : DetectAction
    /** Nothing shown yet. */
    object EmptyAction : DetectAction
}
