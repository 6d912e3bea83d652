/*
 * Places visible children left to right in rows, starting a new row when the next child plus the
 * right padding would pass the width. Gaps come from XML attributes. onMeasure walks the children
 * to find the total height, and onLayout applies the same wrap rule to position them and count
 * rows. Both passes must keep the same rule, or children land outside the measured height.
 */
package com.beltavia.common.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import art.pixpi.emojiu.R
import kotlin.math.max

/** Flow (auto-wrapping) layout that arranges its children left-to-right, wrapping onto new lines as needed. */
open class IhtFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    var horizontalSpacing: Int = 0
    var verticalSpacing: Int = 0
    var lineCount: Int = 0

    init {
        // Gaps default to 0 when the attributes are absent, and recycle sits in finally so the
        // TypedArray is released even if a read throws.
        val t = context.obtainStyledAttributes(attrs, R.styleable.IhtFlowLayout)
        try {
            horizontalSpacing =
                t.getDimensionPixelSize(R.styleable.IhtFlowLayout_iht_horizontal_gap, 0)
            verticalSpacing =
                t.getDimensionPixelSize(R.styleable.IhtFlowLayout_iht_vertical_gap, 0)
        } finally {
            t.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.resolveSize(0, widthMeasureSpec)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        var yPos = paddingTop
        val childCount = childCount
        var xPos = paddingLeft
        var lineHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                // Example: width 100, no padding, gap 10, two children 50 wide. The first leaves
                // xPos at 60, and 60+50 > 100 sends the second child to a new row.
                if (xPos + childWidth + paddingRight > width) { /* Next line */
                    // The wrapped child already occupies the new row, so the cursor starts after
                    // it: paddingLeft 8, child 40 and gap 4 give 52.
                    xPos = horizontalSpacing + (childWidth + paddingLeft)
                    // A child that is too wide even for an empty first row still wraps, adding
                    // only verticalSpacing above it, and onLayout does the same.
                    yPos = lineHeight + verticalSpacing + yPos
                    lineHeight = childHeight
                } else { /* Same line */
                    lineHeight = childHeight.coerceAtLeast(lineHeight)
                    xPos += childWidth + horizontalSpacing
                }
            }
        }
        // The height is the last row's top plus its tallest child plus bottom padding, limited by
        // the height spec.
        setMeasuredDimension(width, View.resolveSize(yPos + lineHeight + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The layout pass uses its actual bounds, not the measured width.
        val width = r - l
        var xPos = paddingLeft
        val paddingRight = paddingRight
        var yPos = paddingTop
        // lineCount is reset on every pass and stays 1 even with no visible children.
        lineCount = 1
        var maxChildHeight = 0
        var lineYPos = paddingTop
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                if (xPos + childWidth + paddingRight > width) { /* Next line */
                    yPos += maxChildHeight + verticalSpacing
                    // Every child in a row shares this top, so rows are top-aligned whatever the
                    // children's heights.
                    lineYPos = yPos
                    xPos = paddingLeft
                    ++lineCount
                    maxChildHeight = childHeight
                } else { /* Same line */
                    maxChildHeight = max(childHeight, maxChildHeight)
                }
                child.layout(xPos, lineYPos, childWidth + xPos, childHeight + lineYPos)
                xPos += childWidth + horizontalSpacing
            }
        }
    }

}
