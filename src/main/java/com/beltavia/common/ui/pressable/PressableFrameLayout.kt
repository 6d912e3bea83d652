/*
 * A FrameLayout that passes each of its touch events to a PressAlphaHelper configured from XML,
 * ahead of the stock FrameLayout handling.
 */
package com.beltavia.common.ui.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import art.pixpi.emojiu.R
import app.ui.press.PressAlphaHelper

open class PressableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    val pressHelper = PressAlphaHelper(
        this,
        attrs,
        R.styleable.PressableFrameLayout,
        R.styleable.PressableFrameLayout_tutor_pressAlpha,
        R.styleable.PressableFrameLayout_tutor_normalAlpha
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressHelper.updateAlpha(event)
        return super.onTouchEvent(event)
    }
}
