/*
 * Spreads a fixed horizontal gap evenly across the columns of a grid and puts a vertical gap above
 * every row except the first.
 */
package app.imagepick.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imagepick.PickConstants

class GridSpacingDecoration(
    private val spanCount: Int = 2,
    private val spacing: Int = PickConstants.spacingPx,
    private val verticalSpacing: Int = PickConstants.spacingPx
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // With spanCount 2 and spacing 16, column 0 gets left 0 and right 8, and column 1 gets
        // left 8 and right 0, so the gap between cells is 16 and the outer edges get none.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount

        outRect.top = when {
            // Positions below spanCount form the first row, so the grid starts flush at the top.
            position < spanCount -> 0
            else -> verticalSpacing
        }
    }
}
