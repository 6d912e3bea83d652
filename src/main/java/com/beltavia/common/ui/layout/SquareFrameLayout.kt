package com.beltavia.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A FrameLayout whose height is always forced to match its width (a perfect square). */
class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing the width spec for both dimensions makes height follow the width's mode and size;
     * the height spec is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Set height = width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
