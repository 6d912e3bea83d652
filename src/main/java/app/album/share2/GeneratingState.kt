/*
 * Either a generation in progress with an optional unfinished task item, or idle.
 */
package app.album.share2

import com.beltavia.home.images.models.UnfinishedTaskItem

sealed interface GeneratingState {
    class GeneratingItemState(val generatingItem: UnfinishedTaskItem? = null) : GeneratingState

    object IdleGeneratingState : GeneratingState
}
