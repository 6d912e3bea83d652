/*
 * Finishes fitting a loaded image once its view has been laid out. The image is scaled to the view
 * width, or 70% of it for emoji items, and centered through the image matrix. The overlay is
 * aligned to the image's bottom edge. Zoom is then handed to a PhotoViewAttacher, whose matrix
 * changes go to a ScaleMatrixListener.
 */
package com.beltavia.generated.images.detail

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import app.imagedetail.ImageItemViewHolder
import app.imagedetail.isEmoji
import app.imagedetail.isLoading

internal class CenterImageOnLayoutListener(
    private val imageView: ImageView,
    private val holder: ImageItemViewHolder,
    private val drawable: Drawable,
    private val target: ImageLoadTarget,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener is removed before any work, so the fitting and the attacher creation happen
        // once.
        view.removeOnLayoutChangeListener(this)

        imageView.scaleType = ImageView.ScaleType.MATRIX

        val isEmoji = holder.boundItem?.isEmoji ?: false
        // Example: a 1000 px wide view with a 500 px wide drawable gives scaleWidth 2 for a normal
        // image. An emoji gives 1.4, which leaves a dx of 150 px on each side.
        val targetWidth = view.width * if (isEmoji) 0.7f else 1f
        val scaleWidth = targetWidth / drawable.intrinsicWidth
        val dx = (view.width - drawable.intrinsicWidth * scaleWidth) * 0.5f
        val dy = (view.height - drawable.intrinsicHeight * scaleWidth) * 0.5f
        holder.binding.overlayView.translationX = dx
        // This is the scaled image's bottom minus the view height, which equals -dy because the
        // image is centered vertically.
        holder.binding.overlayView.translationY =
            (dy + drawable.intrinsicHeight * scaleWidth - view.height)
        imageView.imageMatrix = imageView.imageMatrix.apply {
            setScale(scaleWidth, scaleWidth)
            postTranslate(dx, dy)
        }
        target.setDrawable(drawable)

        // The zoom limits are multiples of the fitted scale, so the minimum keeps the image at its
        // fitted width.
        PhotoViewAttacher(imageView).apply {
            // Prepare the PhotoViewAttacher
            setScale(scaleWidth, false)

            // Set up the initial scales
            minimumScale = 1f * scaleWidth
            mediumScale = 1.75f * scaleWidth
            maximumScale = 3f * scaleWidth

            // Report scale changes relative to the fitted width
            onMatrixChangeListener = ScaleMatrixListener(holder, targetWidth)
            // The loading state is cleared only after the image has been fitted.
            holder.binding.loadingView.isLoading = false
        }
    }
}
