/*
 * Sets a view's bottom padding from an incoming bottom spacing and leaves the other sides
 * unchanged.
 */
package app.photos.upload.collectors

import android.view.View
import androidx.core.view.updatePadding
import app.util.DisplayUtils

/**
 * 视图底部内边距适配逻辑封装
 * 实现Function2接口，根据传入的底部间距更新视图的底部内边距
 */
object ViewPaddingLambda : Function2<View, Int, Unit> {
    /**
     * 将底部内边距设为传入间距加 10dp，且不小于 30dp，其余内边距保持不变
     */
    override fun invoke(view: View, windowInsetsCompat: Int) {
        // At density 3 the floor is 90px, so a spacing of 48 gives 90 and a spacing of 100 gives
        // 130.
        view.updatePadding(bottom = maxOf((30 * DisplayUtils.displayMetrics().density).toInt(), windowInsetsCompat + (10 * DisplayUtils.displayMetrics().density).toInt()))
    }
}
