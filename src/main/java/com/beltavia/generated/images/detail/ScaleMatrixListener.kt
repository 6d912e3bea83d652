package com.beltavia.generated.images.detail

import android.graphics.RectF
import app.imagedetail.ImageItemViewHolder
import com.github.chrisbanes.photoview.OnMatrixChangedListener

/**
 * Reports zoom as the displayed width divided by the fitted width.
 */
internal class ScaleMatrixListener(
    private val holder: ImageItemViewHolder,
    private val targetWidth: Float,
) : OnMatrixChangedListener {
    /**
     * For example, a 2000 px rect with a 1000 px target width reports 2.
     */
    override fun onMatrixChanged(rect: RectF) {
        // Notify the listener of the displayed width relative to the fitted width
        holder.scaleListener(rect.width() / targetWidth)
    }
}
