/*
 * Switches a view's alpha between a pressed and a normal value, both read at construction from the
 * caller-supplied styleable attributes; updateAlpha applies them from touch events.
 */
package app.ui.press

import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.StyleableRes

/**
 * 按下变更透明度辅助类
 *
 */
class PressAlphaHelper(
    private val view: View,
    attrs: AttributeSet?,
    @StyleableRes styleableRes: IntArray,
    @StyleableRes pressStyleableRes: Int,
    @StyleableRes normalStyleableRes: Int
) {
    /**
     * 按压透明度，默认半透明
     */
    private var pressedAlpha = 0.5f
    /**
     * 非按压时透明度，默认不透明
     */
    private var normalAlpha = 1.0f


    /**
     * Without attrs the defaults 0.5 and 1.0 stay; the TypedArray is recycled in finally even when
     * a read throws.
     */
    init {
        if (attrs != null) {
            val ta = view.context.obtainStyledAttributes(attrs, styleableRes)
            try {
                pressedAlpha = ta.getFloat(pressStyleableRes, 0.5f)
                normalAlpha = ta.getFloat(normalStyleableRes, 1.0f)
            } finally {
                ta.recycle()
            }
        }
        view.isActivated = true
    }

    /**
     * 根据[event]更改透明度
     */
    fun updateAlpha(event: MotionEvent?) {
        if (!view.isEnabled) {
            return
        }
        // Only DOWN, UP and CANCEL change alpha; MOVE, other actions and a null event leave it
        // unchanged.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = pressedAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha =
                normalAlpha
        }
    }

}
