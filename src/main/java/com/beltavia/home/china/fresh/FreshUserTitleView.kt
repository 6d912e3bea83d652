/*
 * Shows one text view per entry of a string-array resource and cycles a highlight across them.
 * rotateHighlight colors the current item active, restores the previous one and reposts itself
 * every 400 ms on the main looper until stopRotation clears the handler. index is the cursor
 * carried between calls, and titles and colors are loaded once for all instances.
 */
package com.beltavia.home.china.fresh

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.albumimages.ArrayRes
import app.albumimages.LayoutRes
import app.albumimages.databinding.TextOnlyBinding
import app.context.AppContextHolder
import app.tutor.res.ColorRes
import java.util.Objects

class FreshUserTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        private val titles: Array<String> = AppContextHolder.instance.resources.getStringArray(ArrayRes.iht_circle_wheel_titles)

        private val activeColor: Int = Color.parseColor("#1dc80d")

        private val inactiveColor: Int = ResourcesCompat.getColor(AppContextHolder.instance.resources, ColorRes.tutor_color_std_C001, null)
    }

    private var index: Int = 0

    private val titleViews: MutableList<TextView> = mutableListOf()

    init {

        // Each item is inflated with attachToRoot false and then added manually, so titleViews
        // keeps the same order as the children in the layout.
        for (title in titles) {
            val itemView = LayoutInflater.from(context).inflate(LayoutRes.iht_fresh_user_title_item, this, false)
            Objects.requireNonNull(itemView, "rootView")
            val textView = itemView as TextView
            val titleBinding = TextOnlyBinding(textView, textView)
            titleBinding.rootView.text = title
            titleViews.add(titleBinding.rootView)
            addView(titleBinding.rootView)
        }
    }

    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Traced with three titles: the first call resets index -1, where getOrNull returns null, and
     * highlights item 0; the fourth call resets item 2 and highlights 3 % 3 = 0. The modulo needs
     * at least one title.
     */
    fun rotateHighlight() {
        // 恢复前一个节点
        titleViews.getOrNull((index - 1) % titleViews.size)?.setTextColor(inactiveColor)

        // 高亮当前节点
        titleViews.getOrNull(index++ % titleViews.size)?.setTextColor(activeColor)

        // 轮询
        mHandler.removeCallbacksAndMessages(null)
        // Because pending callbacks were just removed, at most one rotation stays scheduled, so
        // repeated calls do not speed up the cycle.
        mHandler.postDelayed({
            rotateHighlight()
        }, 400L)
    }

    fun stopRotation() {
        mHandler.removeCallbacksAndMessages(null)
    }

}
