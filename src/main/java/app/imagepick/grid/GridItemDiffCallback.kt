/*
 * Tells the list differ how grid items compare: by image id, plus the selection index from the
 * supplied lookup.
 */
package app.imagepick.grid

import androidx.recyclerview.widget.DiffUtil
import images.pick.model.GridImageItem

class GridItemDiffCallback(
    private val indexOfSelected: (GridImageItem) -> Int,
) : DiffUtil.ItemCallback<GridImageItem>() {

    override fun areItemsTheSame(oldItem: GridImageItem, newItem: GridImageItem): Boolean {
        return oldItem.imageId == newItem.imageId && indexOfSelected(oldItem) == indexOfSelected(newItem)
    }

    override fun areContentsTheSame(oldItem: GridImageItem, newItem: GridImageItem): Boolean =
        oldItem.imageId == newItem.imageId

    override fun getChangePayload(oldItem: GridImageItem, newItem: GridImageItem): Any? {
        // When only the selection index differs, payload 2 makes the holder redraw just the
        // selection tag; otherwise an empty payload is returned.
        return if (indexOfSelected(newItem) != indexOfSelected(oldItem)) {
            listOf(2)
        } else {
            emptyList<Int>()
        }
    }
}
