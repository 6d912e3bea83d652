/*
 * Compares style items by id alone, so items with equal ids also count as having equal contents,
 * and the change payload is always an empty list.
 */
package app.style.select.blindbox

import app.styles.model.item.StyleItem
import androidx.recyclerview.widget.DiffUtil

class StyleItemDiffCallback : DiffUtil.ItemCallback<StyleItem>() {
    override fun areItemsTheSame(oldItem: StyleItem, newItem: StyleItem): Boolean =
        oldItem.getId() == newItem.getId()

    override fun areContentsTheSame(oldItem: StyleItem, newItem: StyleItem): Boolean =
        oldItem.getId() == newItem.getId()

    override fun getChangePayload(oldItem: StyleItem, newItem: StyleItem): Any? {
        return emptyList<Any>()
    }
}
