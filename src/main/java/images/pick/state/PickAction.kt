/*
 * Actions dispatched by the pick screen, each carrying its own data; the only singleton,
 * CancelAction, holds none, and the other seven are classes, so every dispatch builds a new
 * instance.
 */
package images.pick.state

import com.beltavia.business.common.model.AlbumImageItem

interface PickAction {
    class NoOpAction : PickAction
    class PositionAction(val position: Int) : PickAction
    class StyleIdsAction(val styleIds: IntArray, val keyfrom: String) : PickAction
    object CancelAction : PickAction
    class ShowImageAction(val imageUrl: String, val isEmoji: Boolean) : PickAction
    class ShowEmojiAction(val imageUrl: String, val isEmoji: Boolean) : PickAction
    class SelectImageAction(val imageItem: AlbumImageItem, val selectedIndex: Int) : PickAction
    class DeleteAtAction(val position: Int) : PickAction
}
