package app.styles.model.item

import app.ui.type.ViewTypeProvider

/**
 * Represent an item that should be displayed in the style recyclerview.
 */
interface StyleItem : ViewTypeProvider {
    /**
     * Items without a real style id, such as PlaceholderItem, return -1.
     */
    fun getId() : Int
}
