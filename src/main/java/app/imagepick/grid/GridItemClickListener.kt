/*
 * Forwards a tap on a grid cell to the holder's click callback with the image id of this
 * listener's item.
 */
package app.imagepick.grid

import android.view.View
import images.pick.model.GridImageItem

class GridItemClickListener(
    private val viewHolder: ImageItemViewHolder,
    private val gridItem: GridImageItem) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.onItemClickListener(gridItem.imageId)
    }
}
