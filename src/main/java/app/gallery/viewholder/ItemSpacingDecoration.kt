package app.gallery.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Negative offsets so that neighbouring items overlap; the first and last item use the full offset.
 */
class ItemSpacingDecoration:RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Uses the same item width as StyleGroupAdapter. E.g. parent 1000 px: h = 400, d = -50, nd
        // = -26; outer edges get -50, inner sides -26.
        val h = (parent.measuredWidth / 2.5f).toInt()
        val d = (h*-0.125f)
        val nd = d*0.5f-1
        outRect.left = (if (position ==  0) d else  nd).toInt()
        outRect.right = (if (position ==  state.itemCount-1) d else nd).toInt()
    }
}
