/*
 * Shows images as square cells in a three-column grid, each loaded through Coil. renderImages
 * replaces the children with one ImageView per URI and queues a load for each. onMeasure sizes
 * every child as a cellWidth square and sets the height from the row count. onLayout reuses that
 * cellWidth, so it depends on onMeasure running first. Rows are separated by spacing, and columns
 * by the leftover width spread evenly between them.
 */
package com.beltavia.share.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Resources
import android.widget.ImageView
import app.share.ShareLayoutIds
import app.share.databinding.ShareImageItemBinding
import coil.imageLoader
import coil.request.ImageRequest
import kotlin.math.ceil

internal class ShareImageContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {
    /**
     * One density-independent pixel in whole pixels, e.g. 3 at density 3.0; toInt truncates, so
     * density 1.5 gives 1.
     */
    private val spacing = (1 * Resources.getSystem().displayMetrics.density).toInt()
    private var columnCount = 3
    private var cellWidth = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // gap between cells: the width left over after padding and the cells, spread evenly between the columns
        val columnGap = if(columnCount <= 1) 0f else (measuredWidth - paddingStart - paddingEnd - (cellWidth * columnCount)).toFloat() / (columnCount - 1)
        var row: Int
        var col: Int
        var top: Int
        var left: Int
        for(i in 0 until childCount) {
            val view = getChildAt(i)
            row = i / columnCount
            // Rows use spacing between them, as assumed when measuring.
            top = view.measuredHeight * row + spacing * row
            col = i % columnCount
            left = paddingStart + (view.measuredWidth * col + columnGap * col).toInt()
            view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPaddings = paddingStart + paddingEnd
        val spacesWidth = spacing * (columnCount - 1) + horizontalPaddings

        // Example: width 1080, no padding, spacing 3 gives (1080 - 6) / 3 = 358; integer division
        // drops any remainder.
        cellWidth = (View.resolveSize(0, widthMeasureSpec) - spacesWidth)/columnCount


        val widthSpec = View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY)
        for(i in 0 until childCount) {
            // The same spec for width and height makes every cell an exact square.
            getChildAt(i).measure(widthSpec, widthSpec)
        }

        val rowCount = ceil(childCount.toFloat() / columnCount)
        // With 7 children there are 3 rows, so the height is 3 * 358 + 2 * 3 = 1080.
        val intrinsicHeight = ceil(rowCount * cellWidth + (rowCount - 1) * spacing).toInt()

        setMeasuredDimension(widthMeasureSpec, View.resolveSize(intrinsicHeight, heightMeasureSpec))
    }

    /**
     * Adds one square image per uri and loads it; onLoaded gets the uri once its image is shown.
     */
    fun renderImages(uris: Array<String>?, onLoaded: (String) -> Unit) {
        // Clearing first makes each call replace the grid; a null array leaves it empty.
        removeAllViews()
        uris?.forEach { uri ->
            val view = LayoutInflater.from(context).inflate(ShareLayoutIds.iht_share_image_item, this, false) as ImageView
            val item = ShareImageItemBinding(view, view)
            addView(item.root)
            // Loads are queued asynchronously, so onLoaded can fire after this returns, in any
            // order.
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(uri).target(ImageLoadTarget(onLoaded, uri, item.firstImage)).build()
            )
        }
    }
}
