/*
 * Lists the UI states of the anchor view model; only SuccessState and PhotoSourceState carry data.
 */
package app.anchor.photo

import com.beltavia.select.photos.main.models.ImageDetectItem

sealed interface AnchorState {
    object IdleState : AnchorState
    object CancelledState : AnchorState
    class SuccessState(
        val preTaskId: Long,
        val anchorItem: AnchorItem,
        val items: Array<ImageDetectItem>?,
    ) : AnchorState
    /**
     * A class, so each LoadingState() is a new, unequal instance.
     */
    class LoadingState : AnchorState
    class EmptyState : AnchorState
    class ErrorState : AnchorState
    class PhotoSourceState(val byTakePhotos: Boolean) : AnchorState
    object DismissState : AnchorState
}
