package app.styles.group.adapter

import androidx.recyclerview.widget.DiffUtil
import app.styles.model.item.StyleGroupItem

/**
 * Tells DiffUtil how to compare style group items: identity through sameAs, contents through
 * equals, and partial updates through the item's own change payloads.
 */
internal class StyleItemDiffCallback : DiffUtil.ItemCallback<StyleGroupItem>() {
  override fun areItemsTheSame(oldItem: StyleGroupItem, newItem: StyleGroupItem): Boolean {
    return oldItem.sameAs(newItem);
  }

  override fun areContentsTheSame(oldItem: StyleGroupItem, newItem: StyleGroupItem): Boolean {
    return oldItem == newItem
  }

  override fun getChangePayload(oldItem: StyleGroupItem, newItem: StyleGroupItem): Any? {
    return oldItem.getChangePayloads(newItem)
  }
}
