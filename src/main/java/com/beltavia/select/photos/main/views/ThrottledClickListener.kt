/*
 * Forwards a click to the wrapped listener, passing targetView, only once the interval has passed
 * since the last forwarded click.
 */
package com.beltavia.select.photos.main.views

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long = 1000L,
    private val listener: View.OnClickListener,
    private val targetView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.elapsedRealtime()
        // Drop clicks arriving too soon after the last accepted one
        if (currentTime - lastClickTime.element < interval) {
            return
        }
        // Listeners built on the same LongRef share one throttle window.
        lastClickTime.element = SystemClock.elapsedRealtime()
        listener.onClick(targetView)
    }
}
