/*
 * Attaches HorizontalAnimAdapter to a RecyclerView with a horizontal LinearLayoutManager. It
 * drives the list by re-posting a main-looper task that scrolls 2px every 16ms. A scroll listener
 * stops that loop whenever the list leaves the idle state, for example during a drag, and restarts
 * it when the list becomes idle again.
 */
package app.home.fresh.ui.carousel

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向动画轮播辅助类。
 *
 * 启动后每 16ms 横向滚动 2px。
 */
class HorizontalAnimCarousel(val recyclerView: RecyclerView) {

    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    init {
        val adapter = HorizontalAnimAdapter()
        recyclerView.adapter = adapter
        val layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(HorizontalAnimItemDecoration())

        // 空闲时恢复自动滚动,其他滚动状态下暂停
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Starts as idle to match the list's initial state, so repeated reports of the same
            // state are ignored.
            private var lastState = RecyclerView.SCROLL_STATE_IDLE
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == lastState) return
                lastState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startAutoScroll()
                } else {
                    // Clearing every callback on this handler cancels the pending scroll step.
                    handler.removeCallbacksAndMessages(null)
                }
            }
        })

        // 从靠后的位置开始，支持双向滚动
        layoutManager.scrollToPosition(adapter.items.size * 100)

        startAutoScroll()
    }

    fun startAutoScroll() {
        // Removing pending callbacks first keeps only one scroll chain alive, even when the
        // listener calls this again.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                // 每 16ms 横向滚动 2px
                recyclerView.scrollBy(2, 0)
                // Each step schedules the next one, so the chain keeps running until its callbacks
                // are removed.
                startAutoScroll()
            }
        }, 16L)
    }
}
