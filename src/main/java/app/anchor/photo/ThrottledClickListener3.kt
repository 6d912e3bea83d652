package app.anchor.photo

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener3(
    private val lastClickTime: Ref.LongRef,
    interval: Long,
    private val listener: View.OnClickListener,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // Drops clicks within 1000 ms of the last accepted one; the Ref can be shared across
        // listeners.
        if (currentTime - lastClickTime.element < 1000) {
            return
        }
        lastClickTime.element = SystemClock.elapsedRealtime()
        // Forwards the constructor's view rather than the clicked v.
        listener.onClick(view)
    }
}
