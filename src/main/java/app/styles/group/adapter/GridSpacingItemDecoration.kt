package app.styles.group.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Splits the horizontal spacing evenly between the columns of a grid and puts the vertical
 * spacing above every row but the first. [includeEdge] is not used.
 */
internal class GridSpacingItemDecoration(
  val spanCount: Int,
  val horizontalSpacing: Int,
  val verticalSpacing: Int,
  includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)

    val column = position % spanCount

    // With spanCount 3 and spacing 30, the columns get (left, right) of (0, 20), (10, 10) and (20,
    // 0).
    outRect.left = column * horizontalSpacing / spanCount
    // Each gap between neighbours adds up to 30, and the outer edges get 0.
    outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

    // The first spanCount positions form the first row and get no top offset.
    if (position >= spanCount) {
      outRect.top = verticalSpacing
    }
  }
}
