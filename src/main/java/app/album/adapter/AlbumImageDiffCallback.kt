/*
 * Decides how the album list is diffed. Rows match when both task id and image id are equal, and
 * contents match by equality. A changed row gets a list of integer flags naming what differs,
 * which AlbumImageViewHolder's payload bind reads so it can update only those views.
 */
package app.album.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beltavia.business.common.model.AlbumImageItem

class AlbumImageDiffCallback(val indexOfSelected: (AlbumImageItem) -> Int?) : DiffUtil.ItemCallback<AlbumImageItem>() {
    /**
     * Only the task and image ids are compared here, so a change in HD state produces a payload
     * from the diff.
     */
    override fun areItemsTheSame(oldItem: AlbumImageItem, newItem: AlbumImageItem)
            = oldItem.taskId == newItem.taskId && oldItem.image?.imageId == newItem.image?.imageId

    override fun areContentsTheSame(oldItem: AlbumImageItem, newItem: AlbumImageItem) = oldItem == newItem

    /**
     * Example: the ids are the same, hdImageId goes from null to a value, and the selection index
     * goes from null to 0. This yields [HD_CHANGED, SELECT_CHANGED], that is [2, 3].
     */
    override fun getChangePayload(oldItem: AlbumImageItem, newItem: AlbumImageItem): Any? {
        return when (AlbumImageItem::class.java) {
            AlbumImageItem::class.java -> {
                val payloads = mutableListOf<Int>()

                if (newItem.image?.imageId != oldItem.image?.imageId) {
                    payloads.add(SHARE_IMAGE_KEY_CHANGED)
                }

                if (newItem.image?.hdImageId != oldItem.image?.hdImageId) {
                    payloads.add(HD_CHANGED)
                }

                if (indexOfSelected(newItem) != indexOfSelected(oldItem)) {
                    payloads.add(SELECT_CHANGED)
                }
                payloads
            }
            else -> listOf<Int>()
        }
    }

    /**
     * These are the payload flag values. They are kept distinct so the holder can test each one
     * with contains.
     */
    companion object {
        const val SHARE_IMAGE_KEY_CHANGED = 1
        const val HD_CHANGED = 2
        const val SELECT_CHANGED = 3
    }
}
