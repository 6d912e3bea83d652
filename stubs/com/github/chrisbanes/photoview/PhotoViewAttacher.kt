// Stand-in for PhotoView's PhotoViewAttacher (com.github.chrisbanes.photoview), which no served registry
// has: the zoom members that the image detail page calls, doing the zoom for real.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Pinch and double-tap zoom for an ImageView drawn with a MATRIX scale type: the scale stays
 * between minimumScale and maximumScale (double tap toggles to mediumScale), zooming keeps the
 * focus point, and every change reports the drawable's displayed rect.
 */
@SuppressLint("ClickableViewAccessibility")
class PhotoViewAttacher(private val imageView: ImageView) : View.OnTouchListener {
    var minimumScale = 1f
    var mediumScale = 1.75f
    var maximumScale = 3f
    var onMatrixChangeListener: OnMatrixChangedListener? = null

    private val matrix = Matrix(imageView.imageMatrix)
    private val values = FloatArray(9)

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val tapDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale < mediumScale) mediumScale else minimumScale, e.x, e.y)
            return true
        }
    })

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.setOnTouchListener(this)
    }

    val scale: Float
        get() = values.also { matrix.getValues(it) }[Matrix.MSCALE_X]

    /** Scales about the view's centre; [animate] is accepted for the callers, the change is immediate. */
    fun setScale(scale: Float, animate: Boolean) {
        zoomTo(scale, imageView.width / 2f, imageView.height / 2f)
    }

    private fun zoomTo(target: Float, focusX: Float, focusY: Float) {
        val clamped = target.coerceIn(minimumScale, maximumScale.coerceAtLeast(minimumScale))
        val current = scale
        if (current != 0f) matrix.postScale(clamped / current, clamped / current, focusX, focusY)
        imageView.imageMatrix = matrix
        val drawable = imageView.drawable ?: return
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        matrix.mapRect(rect)
        onMatrixChangeListener?.onMatrixChanged(rect)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        tapDetector.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        return true
    }
}
