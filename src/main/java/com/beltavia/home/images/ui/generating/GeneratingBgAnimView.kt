/*
 * Inflates a row of six character TextViews, wraps them in a MultiTextBinding and lays them out
 * itself so the gaps before, between and after them are equal. The companion arrays share their
 * index with charViews, so GeneratingTaskItemView can give character i its own start delay and
 * duration.
 */
package com.beltavia.home.images.ui.generating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import app.albumimages.LayoutRes
import app.albumimages.IdRes
import app.albumimages.databinding.MultiTextBinding

class GeneratingBgAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {


    companion object {
        // Per-character animation start delays and durations, in seconds
        val startDelays: Array<Int> = arrayOf(0, 2, 1, 0, 2, 1)
        val durations: Array<Int> = arrayOf(5, 3, 4, 4, 5, 4)
    }

    val binding: MultiTextBinding

    /**
     * Order follows charItem1View to charItem6View and is the index used into startDelays and
     * durations.
     */
    val charViews: Array<TextView>

    init {
        LayoutInflater.from(context).inflate(LayoutRes.iht_generating_bg_anim, this)


        charViews = arrayOf(
                findRequiredViewAsType(IdRes.charItem1View),
                findRequiredViewAsType(IdRes.charItem2View),
                findRequiredViewAsType(IdRes.charItem3View),
                findRequiredViewAsType(IdRes.charItem4View),
                findRequiredViewAsType(IdRes.charItem5View),
                findRequiredViewAsType(IdRes.charItem6View))

        binding = MultiTextBinding(this, charViews[0], charViews[1], charViews[2], charViews[3], charViews[4], charViews[5])

    }

    /**
     * Throws with the resource name when the inflated layout lacks the ID, so a missing view fails
     * at construction instead of later.
     */
    private fun <T : View> findRequiredViewAsType(id: Int): T =
            findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))


    // Lays the children out in a row with equal gaps before, between and after them
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childrenWidth = children.sumBy { it.measuredWidth }


        // Integer division shares the free width over childCount + 1 gaps, e.g. width 600,
        // children 300 and 6 children gives 300 / 7 = 42, leaving 6 px unused after the last
        // child.
        val margin = (measuredWidth - childrenWidth) / (childCount + 1)

        var currentItemLeft = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            val itemLeft = currentItemLeft + margin
            // Each child is placed at top 0 at its measured size and super.onLayout is not called,
            // so padding and vertical gravity are not applied here.
            child.layout(itemLeft, 0, itemLeft + child.measuredWidth, child.measuredHeight)
            currentItemLeft = itemLeft + child.measuredWidth

        }
    }

}
