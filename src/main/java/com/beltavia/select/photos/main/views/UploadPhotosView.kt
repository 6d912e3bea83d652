/*
 * Lays children out in a grid of three square columns. onMeasure splits the width, minus padding
 * and two horizontal gaps, into three equal cells and sizes the height from the row count.
 * onLayout puts child i at row i / 3 and column i % 3 using each child's measured size. Both gaps
 * come from XML attributes and default to 0.
 */
package com.beltavia.select.photos.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.res.use
import app.upload.photos.StyleableIds
import kotlin.math.ceil

class UploadPhotosView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var horizontalGap: Int = 0
    private var verticalGap: Int = 0

    init {
        clipChildren = false
        context.obtainStyledAttributes(attrs, StyleableIds.UploadPhotosView).use {
            horizontalGap = it.getDimensionPixelSize(
                StyleableIds.UploadPhotosView_iht_horizontal_gap,
                0
            )
            verticalGap = it.getDimensionPixelSize(
                StyleableIds.UploadPhotosView_iht_vertical_gap,
                0
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).run {
                // E.g. child 4 goes to row 1, column 1, with top = paddingTop + cell height +
                // verticalGap.
                val startTop = paddingTop + (i / 3) * measuredHeight + (i / 3) * verticalGap
                val startLeft = paddingLeft + (i % 3) * measuredWidth + (i % 3) * horizontalGap
                layout(
                    startLeft,
                    startTop,
                    startLeft + measuredWidth,
                    startTop + measuredHeight
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val paddingSpace = paddingStart + paddingEnd + horizontalGap * 2
        val parentW = resolveSize(0, widthMeasureSpec) - paddingSpace
        // E.g. 1000 px wide with no padding and 20 px gaps gives (1000 - 40) / 3 = 320 px per
        // cell, truncated to an int.
        val size = (parentW.toFloat() / 3f)
        val widthSpec = MeasureSpec.makeMeasureSpec(size.toInt(), MeasureSpec.EXACTLY)
        for (i in 0 until childCount) {
            getChildAt(i).run {
                // Using one exact spec for both width and height makes every child a square cell.
                measure(widthSpec, widthSpec)
            }
        }
        val childCount = childCount
        // Dividing by 3f before ceil counts a partial last row, e.g. 4 children give 2 rows.
        val row = ceil((childCount / 3f)).toFloat()
        // Four children give 2 rows, so the height is 2 * 320 + 1 * gap + the vertical padding.
        val measuredHeight: Float = row * size + (row - 1) * verticalGap + paddingTop + paddingBottom
        setMeasuredDimension(
            widthMeasureSpec,
            resolveSize(ceil(measuredHeight).toInt(), heightMeasureSpec)
        )
    }

    internal var onClickAddPhoto: (() -> Unit)? = null

    /**
     * Applies to every direct child; with no children it does nothing.
     */
    fun setAddBtnEnabled(enabled: Boolean) {
        for (i in 0 until childCount) {
            getChildAt(i).run {
                isEnabled = enabled
            }
        }
    }
}
