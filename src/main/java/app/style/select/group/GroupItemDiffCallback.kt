/*
 * Treats two image items as the same, and as unchanged, exactly when their image ids are equal.
 */
package app.style.select.group

import app.styles.model.item.ImageItem
import androidx.recyclerview.widget.DiffUtil

class GroupItemDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem.imageId == newItem.imageId

    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem.imageId == newItem.imageId

}
