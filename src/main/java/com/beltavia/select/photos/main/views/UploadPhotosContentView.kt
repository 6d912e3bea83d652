/*
 * Shows an image loaded with Coil in an ImageView that uses its own matrix to scale the picture
 * and shift it so a face rectangle is in view. renderImage is the entry point: it resets the
 * matrix state for a new URI, waits for a pre-draw so the view is measured, then loads an image
 * sized to the view. When the load succeeds, drawOnPreDraw runs fitDrawable on the next pre-draw.
 * fitDrawable sets the scale and computes an offset with computeOffset, and applyTranslation
 * writes scale and offset into the image matrix. matrixParams holds the scale and offsets shared
 * by all of these steps, and in debug mode onDraw outlines the scaled face rectangle at the
 * current offset.
 */
package com.beltavia.select.photos.main.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw
import app.context.AppContextHolder
import app.config.proto.FaceBeautyProto
import app.config.AppConfig
import app.photos.click.ImageMatrixParams
import app.log.Logger
import app.util.DisplayUtils
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.util.CoilUtils

@SuppressLint("AppCompatCustomView")
class UploadPhotosContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * The last URI passed to renderImage; a repeat of the same URI refits the current drawable
     * instead of reloading it.
     */
    var showingImageUri: String? = null
    private val matrixParams by lazy { ImageMatrixParams() }
    private var animator: Animator? = null
    /**
     * Red stroke 2dp wide, used only by onDraw to outline the face in debug mode.
     */
    private val debugPaint by lazy {
        Paint().apply {
            color = Color.parseColor("#FF0000")
            strokeWidth = AppContextHolder.instance.resources.displayMetrics.density * 2.0f
            flags = flags or Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.STROKE
        }
    }
    private val debugFaceOffset by lazy { PointF() }
    private val debugFaceRect by lazy { RectF() }

    init {
        // The MATRIX scale type is required so that the image matrix set in applyTranslation is
        // honoured.
        scaleType = ScaleType.MATRIX
    }

    /**
     * Registers a one-shot pre-draw listener that refits the drawable. With useAnim, a change to a
     * non-zero offset is animated over 500 ms, driven by the animated fraction from 0 to 1 and the
     * old and new offsets. Otherwise the new offsets are applied at once. A null drawable makes
     * the listener do nothing.
     */
    fun drawOnPreDraw(
        faceRect: FaceBeautyProto.FaceRect?, useAnim: Boolean, drawable: Drawable?
    ): OneShotPreDrawListener {
        return doOnPreDraw {
            val view = this
            // The offsets are read before fitDrawable overwrites them, so the animation has a
            // start point.
            val oldOffsetX = view.matrixParams.offsetX
            val oldOffsetY = view.matrixParams.offsetY
            view.fitDrawable(drawable ?: return@doOnPreDraw, view, faceRect)
            if (useAnim) {
                view.matrixParams.also {
                    val newOffsetX = it.offsetX
                    val newOffsetY = it.offsetY
                    if ((newOffsetX != 0.0f || newOffsetY != 0.0f) && (newOffsetX != oldOffsetX || newOffsetY != oldOffsetY)) {
                        // Cancelling any running animation keeps two animators from writing the
                        // matrix at the same time.
                        view.animator?.cancel()
                        animator = ValueAnimator.ofFloat(0f, 1f).apply {
                            addUpdateListener { valueAny ->
                                val valueFloat = valueAny.animatedValue as Float
                                view.applyTranslation(
                                    DisplayUtils.mapRange(
                                        view.matrixParams.offsetX, oldOffsetX, valueFloat, oldOffsetX
                                    ), DisplayUtils.mapRange(
                                        view.matrixParams.offsetY, oldOffsetY, valueFloat, oldOffsetY
                                    )
                                )
                            }
                            duration = 500
                            start()
                        }
                        return@doOnPreDraw
                    }
                }
            }
            // Flags 3 keeps both current offsets, so this just applies the freshly fitted matrix.
            view.applyOffsetDefaults(0.0f, 0.0f, 3)
        }
    }

    /** Shows the image (or nothing), fitted to the face. */
    fun setPhotos(imageUri: String?, faceRect: FaceBeautyProto.FaceRect?, useAnim: Boolean) =
        renderImage(imageUri, faceRect, useAnim)

    fun renderImage(
        imageUri: String?, faceRect: FaceBeautyProto.FaceRect?, useAnim: Boolean
    ) {
        // A repeated URI still refits with animation, so a new face rectangle slides into place.
        if (this.showingImageUri == imageUri) {
            drawOnPreDraw(faceRect, true, this.drawable)
            return
        }
        this.showingImageUri = imageUri
        this.animator?.cancel()
        this.animator = null
        // Any pending Coil request for this view is disposed, so an older load cannot land after
        // the new URI.
        CoilUtils.dispose(this)
        matrixParams.also {
            it.scale = 1.0f
            it.offsetX = 0.0f
            it.offsetY = 0.0f
        }
        // Flags 3 applies the offsets just reset to zero at scale 1.
        this.applyOffsetDefaults(0.0f, 0.0f, 3)
        if (imageUri.isNullOrBlank()) {
            this.debugFaceRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            setImageDrawable(null)
            return
        }
        // Waiting for pre-draw ensures that measuredWidth and measuredHeight are set before they
        // size the request.
        doOnPreDraw {
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).also { builder ->
                builder.data(imageUri)
                builder.target(this)
                builder.size(measuredWidth, measuredHeight)
                // The memory cache key is set to the URI only when useAnim is false.
                if (!useAnim) {
                    builder.memoryCacheKey(imageUri)
                }
                // This custom target is the one the request ends up using. On success it schedules
                // the face fit without animation, then shows the result in this view.
                builder.target(object : ImageViewTarget(this@UploadPhotosContentView) {
                    override fun onSuccess(result: Drawable) {
                        drawOnPreDraw(faceRect, false, result)
                        drawable = result
                    }
                })
            }.build())
        }
    }

    /**
     * Portrait or square images are scaled to the view width and offset only vertically; landscape
     * images are scaled to the height and offset only horizontally. The other offset keeps its
     * prior value. For example, a 1000x2000 image in a 500x600 view gets scale 0.5, giving
     * 500x1000, and offsetY comes from the face top and bottom.
     */
    private fun fitDrawable(image: Drawable, target: View, faceRect: FaceBeautyProto.FaceRect?) {
        val fitWidth = image.intrinsicWidth <= image.intrinsicHeight
        matrixParams.also {
            if (fitWidth) {
                it.scale = target.measuredWidth.toFloat() / image.intrinsicWidth.toFloat()
            } else {
                it.scale = target.measuredHeight.toFloat() / image.intrinsicHeight.toFloat()
            }
        }
        if (AppConfig.debugMode) {
            if (faceRect == null) {
                this.debugFaceRect.set(0.0f, 0.0f, 0.0f, 0.0f)
            } else {
                // Face edges are fractions of the image, so multiplying by the scaled size gives
                // view pixels before translation.
                val w = image.intrinsicWidth * matrixParams.scale
                val h = image.intrinsicHeight * matrixParams.scale
                this.debugFaceRect.set(
                    faceRect.left * w,
                    faceRect.top * h,
                    faceRect.right * w,
                    faceRect.bottom * h,
                )
            }
        }
        if (fitWidth) {
            matrixParams.offsetY = faceRect?.run {
                computeOffset(top, bottom, target.measuredHeight, image.intrinsicHeight)
            } ?: 0.0f
        } else {
            matrixParams.offsetX = faceRect?.run {
                computeOffset(left, right, target.measuredWidth, image.intrinsicWidth)
            } ?: 0.0f
        }
    }

    // Bit 1 / bit 2 of flags keep the current matrix offset X / Y instead of the given value.
    fun applyOffsetDefaults(
        offsetX: Float, offsetY: Float, flags: Int = DEFAULT_INDEX
    ) {
        applyTranslation(
            if (flags and 1 != 0) matrixParams.offsetX else offsetX,
            if (flags and 2 != 0) matrixParams.offsetY else offsetY,
        )
    }

    fun applyTranslation(offsetX: Float, offsetY: Float) {
        this.debugFaceOffset.set(offsetX, offsetY)
        // The scale is set first and the translation added after it, so the offsets are in view
        // pixels. postInvalidate requests a redraw and may be called off the UI thread.
        this.imageMatrix.apply {
            setScale(matrixParams.scale, matrixParams.scale)
            postTranslate(offsetX, offsetY)
            imageMatrix = this
        }
        this.postInvalidate()
    }

    // Translation along one axis that brings the face span (start..end, as fractions of the image) into view.
    fun computeOffset(
        start: Float, end: Float, viewSize: Int, imageSize: Int
    ): Float {
        // Worked example with a scaled image of 1000 and a view of 600. A face at 0.3..0.5 ends at
        // 500, which is under 600, so it returns 0. A face at 0.5..0.7 gives center
        // (700+500-600)/2 = 300, and 900 < 1000, so it returns -300 and centres the face.
        val imageSizeWithScale = imageSize * matrixParams.scale
        val endHeight = end * imageSizeWithScale
        if (endHeight < viewSize) {
            return 0.0f
        } else {
            val startHeight = start * imageSizeWithScale
            val centerOffsetInContentSize = (endHeight + startHeight - viewSize) * 0.5f
            Logger.tag("UploadPhotosContentView")
            Logger.logVerbose(
                "computeOffset $startHeight $endHeight $imageSizeWithScale $viewSize center=$centerOffsetInContentSize"
            )
            if (centerOffsetInContentSize + viewSize < imageSizeWithScale) {
                return -centerOffsetInContentSize
            } else {
                // A face at 0.6..0.9 gives min(900-600+20, 600-20) = 320, and 920 < 1000, so it
                // returns -320. A face at 0.7..0.98 gives 400, and 400+600 ≥ 1000, so it returns
                // 600-1000 = -400, aligning the image's far edge with the view.
                val minOffset = 20f
                val offsetInContentSize = minOf(
                    endHeight - viewSize + minOffset, startHeight - minOffset
                )
                Logger.tag("UploadPhotosContentView")
                Logger.logVerbose(
                    "computeOffset $startHeight $endHeight offset=$offsetInContentSize"
                )
                return if (offsetInContentSize + viewSize >= imageSizeWithScale) {
                    viewSize - imageSizeWithScale
                } else {
                    -offsetInContentSize
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (AppConfig.debugMode) {
            // A zero-size rectangle marks no face or no image, and then nothing is drawn.
            if (debugFaceRect.right - debugFaceRect.left != 0.0f || debugFaceRect.bottom - debugFaceRect.top != 0.0f) {
                canvas?.save()
                canvas?.translate(
                    this.debugFaceOffset.x, this.debugFaceOffset.y
                )
                canvas?.drawRect(this.debugFaceRect, this.debugPaint)
                canvas?.restore()
            }
        }
    }


    companion object {
        /**
         * Flags 0 makes applyOffsetDefaults use the given offsets on both axes.
         */
        const val DEFAULT_INDEX = 0

    }

}
