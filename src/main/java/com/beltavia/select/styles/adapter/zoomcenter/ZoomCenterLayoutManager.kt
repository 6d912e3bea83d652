/*
 * A horizontal LinearLayoutManager that shrinks children and darkens their background overlay the
 * farther they sit from the center. The effect is reapplied after every scroll step and every
 * completed layout, so it tracks both dragging and data changes. It can also report the adapter
 * position nearest the center.
 */
package com.beltavia.select.styles.adapter.zoomcenter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.binding.GalleryLikeStyleItemBinding
import kotlin.math.abs

class ZoomCenterLayoutManager(
    context: Context,
    val scaleFalloff: Float = 0.6f,
    val minScale: Float = 0.25f
) : LinearLayoutManager(context, 0, false) {
    // Shrinks and dims children the farther they are from the horizontal center
    fun applyZoomEffect() {
        val centerX = width / 2f
        // The distance at which the effect saturates. With a width of 1000 and a falloff of 0.6,
        // that is 300px.
        val maxDistance = centerX * scaleFalloff

        val childCount: Int = getChildCount()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == null) continue

            val childCenterX = (child.left + child.right) / 2f
            val distance = abs(childCenterX - centerX)
            val progress = (distance / maxDistance).coerceAtMost(1f)

            // Scale runs from 1 at the center down to 1 - minScale, which is 0.75 once progress
            // reaches 1. Half way, it is 0.875.
            val scale = 1f - minScale * progress

            child.setScaleX(scale)
            child.setScaleY(scale)

            val view = GalleryLikeStyleItemBinding.bind(child)
            // The overlay's alpha rises from 0 at the center to 0.7 at maxDistance or beyond.
            view.imageBgView.setAlpha(progress * 0.7f)
        }
    }

    /**
     * Adapter position of the child whose center is nearest the horizontal center.
     */
    fun findCenteredPosition(): Int {
        val centerX = width / 2f
        return (0 until childCount).mapNotNull { getChildAt(it) }
            .minByOrNull { abs((it.left + it.right) / 2f - centerX) }
            ?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyZoomEffect()
        return scrolled
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyZoomEffect()
    }
}
