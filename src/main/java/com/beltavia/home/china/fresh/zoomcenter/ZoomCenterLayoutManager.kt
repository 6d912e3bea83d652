/*
 * Lays out a RecyclerView as a non-reversed horizontal row. After every scroll step and every
 * completed layout, it shrinks each attached child by its distance from the row's center and sets
 * its background to one of two colors. Both hooks run the same pass after calling super, so scale
 * and color follow the current child positions.
 */
package com.beltavia.home.china.fresh.zoomcenter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ZoomCenterLayoutManager(
    context: Context,
    val zoomRange: Float = 1.25f,
    val shrinkFactor: Float = 0.100000024f,
) : LinearLayoutManager(context, HORIZONTAL, false) {

    private val focusColor = Color.parseColor("#29CCFD4E")
    private val normalColor = Color.parseColor("#F5F5F5")

    // Scales each child down with its distance from the horizontal center and highlights those near it
    private fun updateItemZoom() {
        val zoomCenter = width / 2f
        val linearZooming = zoomCenter * zoomRange
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (child.left + child.right) / 2f
            val childOffset = abs(childCenter - zoomCenter)
            // For example, with width 1000 the center is 500 and linearZooming is 625. A child
            // centered at 812.5 is 312.5 away, giving a ratio of 0.5, so it loses half of
            // shrinkFactor. Offsets of 625 or more are clamped to the full shrink.
            val scale = 1f - shrinkFactor * (childOffset / linearZooming).coerceAtMost(1f)
            child.scaleX = scale
            child.scaleY = scale

            val rangeProgress = 0.9f
            // The color test divides by zoomCenter rather than linearZooming, so with width 1000
            // only children centered less than 450 px from the middle get focusColor.
            val color = if ((childOffset / zoomCenter) < rangeProgress) focusColor else normalColor
            child.background = ColorDrawable(color)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The zoom pass runs after super so it measures children at their scrolled positions.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        updateItemZoom()
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        updateItemZoom()
    }
}
