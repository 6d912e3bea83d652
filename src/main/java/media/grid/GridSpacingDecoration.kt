/*
 * Adds spacing between grid cells and paints the gaps in a white color resource. getItemOffsets
 * splits the horizontal spacing across columns and adds a top gap from the second row on. onDraw
 * then fills, for each visible child other than adapter position 0, either the gap to its left
 * neighbour or the band above its row.
 */
package media.grid

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import app.tutor.res.ColorRes
import androidx.core.content.res.ResourcesCompat

/**
 * 用于grid的分割线
 */
internal class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    private val paint by lazy {
        Paint().apply {
            color = ResourcesCompat.getColor(
                AppContextHolder.instance.resources,
                ColorRes.tutor_color_std_white,
                null
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view);
        val column = position % spanCount;

        // Column c gets c*spacing/spanCount on the left and the rest of spacing on the right, so
        // every cell gives up the same width; e.g. spanCount 3, spacing 9: column 0 gets 0/6,
        // column 1 3/3, column 2 6/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get a top gap, so the grid has none along its top edge.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val width = parent.width
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != 0) {
                // A row's first child fills the full-width band below the child spanCount slots
                // back; getChildAt gives null for a negative index, and that child is then
                // skipped.
                val rect = if (position % spanCount == 0) {
                    val previous = parent.getChildAt(i - spanCount) ?: continue
                    Rect(
                        0,
                        previous.bottom,
                        width,
                        child.top
                    )
                } else {
                    // Other children fill the vertical gap between the previous child's right edge
                    // and their own left edge.
                    val previous = parent.getChildAt(i - 1) ?: continue
                    Rect(
                        previous.right,
                        child.top,
                        child.left,
                        child.bottom
                    )
                }
                c.drawRect(rect, paint)
            }
        }
    }
}
