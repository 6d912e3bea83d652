/*
 * Diffs style images for the image adapter, treating two images as the same item, and as having
 * the same content, whenever their imageId matches.
 */
package app.gallery.viewholder

import app.styles.model.item.ImageItem
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares style images by their id.
 */
class GroupDiffCallback : DiffUtil.ItemCallback<ImageItem>() {
    override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
        return oldItem.imageId == newItem.imageId
    }

    override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
        return oldItem.imageId == newItem.imageId
    }

    /**
     * Builds a payload list that holds 2 when the ids differ and is empty otherwise.
     */
    override fun getChangePayload(oldItem: ImageItem, newItem: ImageItem): Any? {
        val updates = arrayListOf<Int>()
        if (oldItem.imageId != newItem.imageId) updates += 2
        return updates
    }
}
