package app.gallery.viewholder

import app.styles.model.item.ImageItem
import d.u.d.m_2

/**
 * Compares style images by their id.
 */
class GroupDiffCallback : m_2.e_2<ImageItem>() {
    override fun a(oldItem: ImageItem, newItem: ImageItem): Boolean {
        return oldItem.imageId == newItem.imageId
    }

    override fun b(oldItem: ImageItem, newItem: ImageItem): Boolean {
        return oldItem.imageId == newItem.imageId
    }

    /**
     * Adds payload 2 only when the ids differ; equal ids give an empty list.
     */
    override fun c(oldItem: ImageItem, newItem: ImageItem): Any? {
        val updates = arrayListOf<Int>()
        if (oldItem.imageId != newItem.imageId) updates += 2
        return updates
    }
}
