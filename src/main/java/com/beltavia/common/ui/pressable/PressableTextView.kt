/*
 * A TextView that sends each touch event to a PressAlphaHelper ahead of TextView's handling, whose
 * result is returned as is.
 */
package com.beltavia.common.ui.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import art.pixpi.emojiu.R
import app.ui.press.PressAlphaHelper

open class PressableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * Configured from the PressableLinearLayout styleable and its press and normal alpha
     * attributes, so XML for this view uses those attribute names.
     */
    @JvmField
    val pressHelper = PressAlphaHelper(
        this,
        attrs,
        R.styleable.PressableLinearLayout,
        R.styleable.PressableLinearLayout_tutor_pressAlpha,
        R.styleable.PressableLinearLayout_tutor_normalAlpha
    )

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        pressHelper.updateAlpha(event)
        return super.onTouchEvent(event)
    }
}
