/*
 * Matches items by id and compares their contents with equals. For changed items, it reports which
 * fields differ as payload codes.
 */
package app.style.select.ui

import app.styles.model.item.TypedStyleItem
import androidx.recyclerview.widget.DiffUtil

class StyleItemDiffCallback : DiffUtil.ItemCallback<TypedStyleItem>() {
    override fun areContentsTheSame(oldItem: TypedStyleItem, newItem: TypedStyleItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: TypedStyleItem, newItem: TypedStyleItem): Boolean {
        return oldItem.getId() == newItem.getId()
    }

    // 2: image changed, 4: name changed
    override fun getChangePayload(oldItem: TypedStyleItem, newItem: TypedStyleItem): Any? {
        val payloads = mutableListOf<Int>()
        if (oldItem.showImgId != newItem.showImgId) {
            payloads.add(2)
        }
        if (oldItem.name != newItem.name) {
            payloads.add(4)
        }
        // Returns an empty list, not null, when only other fields differ. Example: only the name
        // differs, so the result is [4].
        return payloads
    }
}
