/*
 * Spaces grid cells so that each of the spanCount columns gives up the same width, and every row
 * after the first gets topSpacing above it.
 */
package app.album.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.album.share2.ShareSizes

class GridSpacingDecoration(val spanCount: Int = 3,
                            val spacing: Int = ShareSizes.SPACING,
                            val topSpacing: Int = ShareSizes.SPACING) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Example with 3 columns and spacing 12: column 0 gets 0 left and 8 right, column 1 gets 4
        // and 4, and column 2 gets 8 and 0, so each column totals 8.
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        outRect.top = if (position < spanCount) {
            0
        } else {
            topSpacing
        }
    }

}
