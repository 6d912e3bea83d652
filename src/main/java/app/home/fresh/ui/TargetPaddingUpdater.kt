/*
 * Works as a plain (View, Int) function object, and updatePadding leaves the other three sides
 * unchanged. At density 2 with a badge offset of 80, an input of 20 gives max(80, 20 + 30) = 80,
 * and an input of 70 gives 100.
 */
package app.home.fresh.ui

import android.content.res.Resources
import android.view.View
import androidx.core.view.updatePadding
import kotlin.math.max

/**
 * 将目标 View 的底部内边距设为传入值加 15dp，且不小于 [FreshDimens.currentBadgeOffset]。
 */
object TargetPaddingUpdater : (View, Int) -> Unit {
    override fun invoke(targetView: View, paddingBottomPx: Int) {
        targetView.updatePadding(
            bottom = max(
                FreshDimens.currentBadgeOffset,
                paddingBottomPx + (15 * Resources.getSystem().displayMetrics.density).toInt(),
            ),
        )
    }
}
