package app.style.select.blindbox

import app.styles.model.item.StyleItem
import d.u.d.m_2

/**
 * Both checks compare only getId, so other fields never count as a change.
 */
class StyleItemDiffCallback : m_2.e_2<StyleItem>() {
    override fun a(oldItem: StyleItem, newItem: StyleItem): Boolean =
        oldItem.getId() == newItem.getId()

    override fun b(oldItem: StyleItem, newItem: StyleItem): Boolean =
        oldItem.getId() == newItem.getId()

    /**
     * Returns an empty list for every pair, never null.
     */
    override fun c(oldItem: StyleItem, newItem: StyleItem): Any? {
        return emptyList<Any>()
    }
}
