package app.home.fresh.ui.carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.fresh.ui.FreshDimens

/**
 * Leading gap before the first cell of the fresh-user style strip; the cells themselves keep
 * their right margin.
 */
class HorizontalAnimItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) FreshDimens.currentItemSpacing else 0
    }
}
