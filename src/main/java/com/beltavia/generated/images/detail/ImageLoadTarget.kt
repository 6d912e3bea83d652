package com.beltavia.generated.images.detail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.ViewCompat
import coil.target.ImageViewTarget
import com.github.chrisbanes.photoview.PhotoViewAttacher
import app.imagedetail.ImageItemViewHolder
import app.imagedetail.isEmoji
import app.imagedetail.isLoading

/**
 * Coil target that fits the image to the view width once the view has a size, then hands zoom to
 * PhotoViewAttacher.
 */
internal class ImageLoadTarget(
    private val imageView: ImageView,
    private val holder: ImageItemViewHolder,
) : ImageViewTarget(imageView) {

    override fun onStart(placeholder: Drawable?) {
        super.onStart(placeholder)

        holder.binding.loadingView.isLoading = true
    }

    override fun onSuccess(result: Drawable) {
        // The view width is needed for the fit, so before layout the work is deferred to
        // CenterImageOnLayoutListener.
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            imageView.scaleType = ImageView.ScaleType.MATRIX
            val isEmoji = holder.boundItem?.isEmoji ?: false
            // Emoji images fill 70% of the width, other images the full width.
            val targetWidth = imageView.width * if (isEmoji) 0.7f else 1f
            val scaleWidth = targetWidth / result.intrinsicWidth
            // For example, a 1000×1500 view with a 500×500 image gives scale 2, dx 0 and dy 250.
            // As an emoji, it gives scale 1.4 and dx 150.
            val dx = (imageView.width - result.intrinsicWidth * scaleWidth) * 0.5f
            val dy = (imageView.height - result.intrinsicHeight * scaleWidth) * 0.5f
            holder.binding.overlayView.translationX = dx
            // Offsets the overlay by the gap between the image's bottom edge and the view's
            // bottom. In the example above this is -250.
            holder.binding.overlayView.translationY =
                (dy + result.intrinsicHeight * scaleWidth - imageView.height)
            // Center the image
            imageView.imageMatrix = imageView.imageMatrix.apply {
                setScale(scaleWidth, scaleWidth)
                postTranslate(dx, dy)
            }
            setDrawable(result)

            PhotoViewAttacher(imageView).apply {
                // Prepare the PhotoViewAttacher
                setScale(scaleWidth, false)

                // Set up the initial scales
                minimumScale = scaleWidth * 1
                // Zoom limits run from 1× to 3× the fitted scale.
                mediumScale = scaleWidth * 1.75f
                maximumScale = scaleWidth * 3

                // Report scale changes relative to the fitted width
                onMatrixChangeListener = ScaleMatrixListener(holder, targetWidth)
                // Loading is cleared only after the helper is configured.
                holder.binding.loadingView.isLoading = false
            }
        } else {
            imageView.addOnLayoutChangeListener(
                CenterImageOnLayoutListener(imageView, holder, result, this)
            )
        }
    }

    // Widened so the deferred layout listener can apply the drawable
    @JvmName("applyDrawable")
    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }
}
