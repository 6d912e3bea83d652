/*
 * Shows an image under an app-name overlay. Styled attributes set the overlay's text colour and
 * background colour, and a corner radius shared by the image shape and the overlay background. A
 * lazily built Coil target shows the overlay when a load starts and hides it when a load succeeds.
 * After layout, the overlay text size follows the overlay's height.
 */
package com.beltavia.business.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import coil.target.ImageViewTarget
import app.context.AppContextHolder
import art.pixpi.emojiu.R
import com.beltavia.widget.image.databinding.IhtImageViewBinding
import kotlin.math.max
import kotlin.math.min
import app.tutor.res.ColorRes

class IhtImageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * System density converts 13 and 24 into pixels, so at density 3 the text size stays
         * between 39 and 72 px.
         */
        private val minTextSizePx = Resources.getSystem().displayMetrics.density * 13f
        private val maxTextSizePx = Resources.getSystem().displayMetrics.density * 24f
    }

    /**
     * Passing this view as the parent attaches the inflated views to the container.
     */
    private val binding = IhtImageViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Built on first request, after which getImageViewTarget returns the same target each time.
     */
    private val imageViewTargetLazy = lazy {
        object : ImageViewTarget(binding.imageContentView) {
            override fun onSuccess(result: Drawable) {
                // Replaces the default success handling by hiding the overlay before the result is
                // set on the image view.
                setAppNameVisible(false)
                drawable = result
            }

            /**
             * The app name shows once a request starts and stays until a load succeeds.
             */
            override fun onStart(placeholder: Drawable?) {
                super.onStart(placeholder)
                setAppNameVisible(true)
            }
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IhtImageContainer)
        try {
            binding.appNameView.setTextColor(
                typedArray.getColor(
                    R.styleable.IhtImageContainer_iht_app_name_color,
                    ResourcesCompat.getColor(
                        AppContextHolder.instance.resources,
                        ColorRes.tutor_color_std_C003,
                        null
                    )
                )
            )

            val bgColor = typedArray.getColor(
                R.styleable.IhtImageContainer_iht_bg_color,
                ResourcesCompat.getColor(
                    AppContextHolder.instance.resources,
                    ColorRes.tutor_color_std_C009,
                    null
                )
            )
            // Defaults to 0, giving square corners on both the image and the overlay.
            val cornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.IhtImageContainer_iht_corner_radius, 0).toFloat()
            binding.imageContentView.shapeAppearanceModel =
                binding.imageContentView.shapeAppearanceModel.toBuilder().setAllCornerSizes(cornerRadius).build()
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(cornerRadius)
                color = ColorStateList.valueOf(bgColor)
            }
            binding.appNameContainer.background = bg
        } finally {
            // Runs even if reading an attribute throws, so the array is released.
            typedArray.recycle()
        }

        // App name text scales with the container height, clamped between the min and max sizes
        binding.appNameContainer.doOnLayout {
            // doOnLayout runs once, so the size follows the first laid-out height: at density 3,
            // 500 px gives 50 px, while 200 px gives 20 px, which is raised to 39.
            binding.appNameView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                max(minTextSizePx, min(maxTextSizePx, (it.height * 0.1f)))
            )
        }
    }

    fun setAppNameVisible(visible: Boolean) {
        binding.appNameContainer.isVisible = visible
    }

    fun getImageView(): ImageView = binding.imageContentView
    fun getImageViewTarget(): ImageViewTarget = imageViewTargetLazy.value
}
