/*
 * Sets horizontal gaps around each cell of a RecyclerView. The gap is 5 dp from the system display
 * density, computed once.
 */
package style.blindbox.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources

// 相邻条目之间留出间距，首尾两侧不留
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.apply {
            left = if (position == 0) 0 else spacing
            right = if (position == state.itemCount - 1) 0 else spacing
        }
    }

    companion object {
        /**
         * Truncated to whole pixels, e.g. density 2.75 gives 13.75 and so 13 px.
         */
        private val spacing = (5 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
