/*
 * Wraps ConstraintLayout so that each touch event first goes to a PressAlphaHelper built from the
 * XML attributes, then to the normal handling.
 */
package com.beltavia.common.ui.pressable

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import art.pixpi.emojiu.R
import app.ui.press.PressAlphaHelper

open class PressableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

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
        // Runs before super, so the helper sees every event, even ones the base class does not
        // consume. The returned value is left untouched.
        pressHelper.updateAlpha(event)
        return super.onTouchEvent(event)
    }
}
