package app.photos.upload.collectors

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 防抖包装类，用于防止多次快速点击事件
 * 该类继承自 View.OnClickListener 接口，用于包装原始的点击监听器，在 1000 毫秒内防止重复触发事件
 *
 * @param lastClickTime 上次点击时间
 * @param interval 时间间隔（判断时固定使用 1000 毫秒）
 * @param listener 原始的应用点击监听器
 * @property view 传给原始监听器的视图实例对象
 */
class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    interval: Long,
    private val listener: View.OnClickListener,
    private val view: View
) : View.OnClickListener {

    /**
     * 重写 View.OnClickListener 点击事件的回调方法，实现自定义防抖监听器
     * 自定义点击事件，避免多次重复点击
     */
    override fun onClick(view: View?) {
        val curTime = SystemClock.elapsedRealtime()
        // Uses the monotonic clock with a fixed 1000 ms window; the interval argument plays no
        // part.
        if (curTime - lastClickTime.element < 1000) {
            return
        }
        // Rejected clicks leave the time unchanged, so the window counts from the last accepted
        // click.
        lastClickTime.element = SystemClock.elapsedRealtime()
        listener.onClick(this.view)
    }
}
