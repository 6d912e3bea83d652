package app.style.select.group

import app.styles.model.item.ImageItem
import d.u.d.m_2

/**
 * Both overrides compare only imageId, so other fields never affect either check.
 */
class GroupItemDiffCallback : m_2.e_2<ImageItem>() {
    override fun a(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem.imageId == newItem.imageId

    override fun b(oldItem: ImageItem, newItem: ImageItem): Boolean =
        oldItem.imageId == newItem.imageId

}
