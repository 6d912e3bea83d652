/*
 * Wires a RecyclerView into an auto-advancing, center-snapping carousel by installing the adapter,
 * layout manager, decoration and snap helper, then starting deep in the repeating list. A scroll
 * listener queues an AutoScrollTask five seconds after scrolling goes idle. It cancels queued
 * tasks on any other state, so each finished auto scroll schedules the next.
 */
package app.zoomcenter

import android.os.Handler
import android.os.Looper
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.beltavia.home.china.fresh.zoomcenter.ZoomCenterLayoutManager

class ZoomCenterBinder(val recyclerView: RecyclerView) {

    val snapHelper by lazy { CenterSnapHelper() }
    val smoothScroller by lazy { CenterSmoothScroller(recyclerView.getContext()) }
    val layoutManager by lazy { ZoomCenterLayoutManager(recyclerView.getContext()) }
    val handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        val adapter = ZoomCenterAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ZoomCenterItemDecoration())
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == lastState) {
                    return
                }
                lastState = newState
                // auto scroll only while idle
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        handler.postDelayed(AutoScrollTask(this@ZoomCenterBinder), 5000L)
                    }

                    else -> {
                        // Clears every pending callback on this handler, including an auto scroll
                        // queued before the user touched the list.
                        handler.removeCallbacksAndMessages(null)
                    }
                }
            }
        })
        // Starts 100 cycles in, for example at position 500 for 5 items, leaving room to scroll
        // backwards.
        val initialPosition = adapter.items.size * 100
        layoutManager.scrollToPosition(initialPosition)
        recyclerView.doOnPreDraw { InitialCenterTask(recyclerView, this, initialPosition).run() }
    }

}
