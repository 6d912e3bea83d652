/*
 * Adds grid spacing: rows after the first get a top gap, and the horizontal gap is split across
 * columns. When there are fewer items than columns, the single row is centered within the parent's
 * measured width.
 */
package app.style.select.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val totalCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildAdapterPosition(view)
        val spanIndex = position % spanCount

        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
        if (totalCount >= spanCount) {
            // Left plus right is the same for every column. For example, with spanCount 3 and
            // spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and 20/0.
            outRect.left = spanIndex * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
        } else {
            // Fewer items than columns: center the row horizontally
            val totalWidth = parent.measuredWidth
            val columnWidth = (totalWidth - (spanCount - 1) * horizontalSpacing) / spanCount

            // Width left over after the real items and their gaps; half goes before the first item
            // and half after the last. With a single item, both sides get that half.
            val adjustedTotalRemain = totalWidth - columnWidth * totalCount - ((totalCount - 1) * horizontalSpacing)
            val firstItemLeft = adjustedTotalRemain / 2

            outRect.left = if (position == 0) firstItemLeft else
                spanIndex * horizontalSpacing / spanCount
            outRect.right = if (position == totalCount -1) firstItemLeft else
                horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
        }
    }

}
