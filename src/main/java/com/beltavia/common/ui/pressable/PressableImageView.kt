/*
 * An ImageView that forwards each touch event to a PressAlphaHelper before ImageView's own
 * processing, and returns the base class result unchanged.
 */
package com.beltavia.common.ui.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import art.pixpi.emojiu.R
import app.ui.press.PressAlphaHelper

/**
 * AppCompatCustomView is suppressed because this extends the platform ImageView rather than the
 * AppCompat variant.
 */
@SuppressLint("AppCompatCustomView")
open class PressableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Reads its two alpha attributes from the PressableImageView styleable.
     */
    @JvmField
    val pressHelper = PressAlphaHelper(
        this,
        attrs,
        R.styleable.PressableImageView,
        R.styleable.PressableImageView_tutor_pressAlpha,
        R.styleable.PressableImageView_tutor_normalAlpha
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressHelper.updateAlpha(event)
        return super.onTouchEvent(event)
    }
}
