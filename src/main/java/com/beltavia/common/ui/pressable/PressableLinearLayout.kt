/*
 * A LinearLayout that feeds every touch event to a PressAlphaHelper before delegating to
 * LinearLayout, so presses are observed without changing which events the view consumes.
 */
package com.beltavia.common.ui.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import art.pixpi.emojiu.R
import app.ui.press.PressAlphaHelper

open class PressableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val pressHelper = PressAlphaHelper(
        this,
        attrs,
        R.styleable.PressableLinearLayout,
        R.styleable.PressableLinearLayout_tutor_pressAlpha,
        R.styleable.PressableLinearLayout_tutor_normalAlpha
    )

    /**
     * The lint check is suppressed since performClick is not overridden here. Clicks still flow
     * through super.onTouchEvent.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressHelper.updateAlpha(event)
        return super.onTouchEvent(event)
    }
}
