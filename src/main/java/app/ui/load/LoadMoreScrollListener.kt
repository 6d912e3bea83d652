/*
 * On each scroll-state change, requests the next page through the footer's callback while hasMore
 * is true and the last attached child is near the end.
 */
package app.ui.load

import androidx.recyclerview.widget.RecyclerView
import com.beltavia.common.ui.load.LoadMoreFooterView

class LoadMoreScrollListener(private val footerView: LoadMoreFooterView): RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      val layoutManager =  recyclerView.layoutManager ?: return
        if (layoutManager.childCount <= 0) return
        val i1 = layoutManager.itemCount - 1
        val view = layoutManager.getChildAt(layoutManager.childCount - 1)
        val layoutParams = view?.layoutParams as RecyclerView.LayoutParams
        val layoutPosition = layoutParams.viewLayoutPosition
        // 最后一个子 View 距末尾不足一页时加载更多
        if (i1 < footerView.onePageSize + layoutPosition) {
            if (footerView.hasMore)footerView.loadMoreListener?.invoke()
        }
    }
}
