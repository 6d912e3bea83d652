/*
 * Tells the list of image groups which rows are the same group, when their contents changed and
 * which partial update to send. Groups match by style name alone, so a group with a new name is
 * treated as a different row.
 */
package app.imagepick.grid

import androidx.recyclerview.widget.DiffUtil
import images.pick.model.GroupImageItem
import images.pick.model.GridImageItem

class GroupDiffCallback(
    private val indexOfSelected: (GridImageItem) -> Int
) : DiffUtil.ItemCallback<GroupImageItem>() {
    override fun areContentsTheSame(oldItem: GroupImageItem, newItem: GroupImageItem): Boolean {
        return oldItem == newItem && oldItem.hasSameImagesAs(newItem, indexOfSelected)
    }

    override fun areItemsTheSame(oldItem: GroupImageItem, newItem: GroupImageItem): Boolean {
        return oldItem.styleName == newItem.styleName
    }

    // Payload 1 resubmits the group's images, payload 2 rebinds them in place.
    override fun getChangePayload(oldItem: GroupImageItem, newItem: GroupImageItem): Any {
        val list = mutableListOf<Int>()
        if (oldItem.images != newItem.images) {
            list += 1
        }

        // Equal image lists can still differ here, because each image's index from indexOfSelected
        // is also compared.
        if (!oldItem.hasSameImagesAs(newItem, indexOfSelected)) {
            list += 2
        }

        return list
    }
}
