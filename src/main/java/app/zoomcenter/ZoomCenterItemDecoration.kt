/*
 * Sets horizontal gaps between carousel cards and holds the card-width formula the adapter also
 * uses. The first and last positions get a 28 dp outer margin. Every other side gets half of an 8
 * dp gap reduced by a fraction of the card width.
 */
package app.zoomcenter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ZoomCenterItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            val position = parent.getChildAdapterPosition(view)
            val itemWidth = computeItemWidth(parent)
            // For example, at density 3 with a 300 px card, 24 - 15.0000036 truncates to 8, giving
            // 4 px per side. Wide cards can make this negative.
            val sideMargin = (ITEM_MARGIN - itemWidth * 0.050000012f).toInt() / 2
            left = if (position == 0) EDGE_MARGIN else sideMargin
            right = if (position == state.itemCount - 1) EDGE_MARGIN else sideMargin
        }
    }

    companion object {
        /**
         * The card width is the RecyclerView width minus 24 dp per side, capped by its parent's
         * height minus 70 dp and 8 dp. It is 0 when the RecyclerView's parent is not a View.
         */
        fun computeItemWidth(parent: ViewGroup) =
            (parent.parent as? View)?.let {
                (parent.measuredWidth - OUTER_PADDING * 2)
                    .coerceAtMost(it.measuredHeight - GUIDE_HEIGHT - BOTTOM_INSET)
            } ?: 0

        val EDGE_MARGIN = (28 * Resources.getSystem().displayMetrics.density).toInt()
        val ITEM_MARGIN = (Resources.getSystem().displayMetrics.density * 8).toInt()
        val OUTER_PADDING = (24 * Resources.getSystem().displayMetrics.density).toInt()
        val GUIDE_HEIGHT = (70 * Resources.getSystem().displayMetrics.density).toInt()
        val BOTTOM_INSET = (8 * Resources.getSystem().displayMetrics.density).toInt()

    }
}
