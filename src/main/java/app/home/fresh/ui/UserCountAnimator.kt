/*
 * Each frame turns the animator's Int value into a count that climbs toward baseCount. The count
 * drops by 21 for every step still short of 60 and never goes below 1. With baseCount 2000, a
 * value of 50 shows 2000 - 10 * 21 = 1790, and a value of 60 shows 2000.
 */
package app.home.fresh.ui

import android.animation.ValueAnimator
import com.beltavia.home.china.fresh.FreshUserCountView
import java.text.NumberFormat
import kotlin.math.max

/** 用户数动画的逐帧更新：按动画值推算当前人数并显示 */
class UserCountAnimator(
    val baseCount: Int,
    val fresh: FreshUserCountView,
    val numberFormat: NumberFormat,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val remaining = 60 - (animation.animatedValue as Int)
        val value = max(1, baseCount - remaining * 21)
        fresh.binding.subtitleView.text = numberFormat.format(value)
    }
}
