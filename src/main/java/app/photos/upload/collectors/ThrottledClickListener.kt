package app.photos.upload.collectors

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 防抖的点击事件监听器封装
 * 该类继承自 View.OnClickListener 接口，用于包装原始的点击监听器，在 1000 毫秒内防止重复触发事件
 *
 * @param lastClickTime 上次点击时间
 * @param interval 时间间隔（判断时固定使用 1000 毫秒）
 * @param listener 原始的应用点击监听器
 * @property view 传给原始监听器的视图实例对象
 */
class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    interval: Long,
    private val listener: View.OnClickListener,
    private val view: View
) : View.OnClickListener {

    /**
     * 指定重写 View.OnClickListener 点击事件的回调方法，实现自定义防抖监听器
     * 自定义点击事件，避免多次重复点击
     */
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        // The window is always 1000 ms on elapsedRealtime, so wall-clock changes cannot affect it;
        // interval is not used.
        if (now - lastClickTime.element < 1000) {
            return
        }
        // Only accepted clicks reset the time, so steady tapping still passes one click per
        // second.
        lastClickTime.element = SystemClock.elapsedRealtime()
        listener.onClick(this.view)
    }
}
