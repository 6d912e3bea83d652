/*
 * Loads further pages of coin history when scrolling stops near the end of the list. It reads and
 * writes state directly on the fragment's view model: the cursor, the loadingMore flag, the
 * accumulated historyItems, and the items flow that feeds the list. A cursor of "0", or a request
 * already in flight, stops a new page from being requested.
 */
package app.coin.history.ui

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.beltavia.payment.coin.history.CoinHistoryFragment
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

class CoinHistoryScrollListener(
    val fragment: CoinHistoryFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        // Checks only once scrolling has come to rest, so an ongoing drag or fling does not
        // trigger it.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (!(layoutManager.childCount > 0)) {
            return
        }
        val itemCount = layoutManager.itemCount

        val lastChild = layoutManager.getChildAt(layoutManager.childCount - 1)
        val lastChildLayoutParams = lastChild?.layoutParams as RecyclerView.LayoutParams

        // Load the next page once the last laid-out child is within 20 items of the end
        if (itemCount < lastChildLayoutParams.viewLayoutPosition + 20) {
            val viewModel = fragment.viewModel
            if (viewModel.cursor == "0" || viewModel.loadingMore.value == true) {
                return
            }

            viewModel.viewModelScope.launch {
                viewModel.loadingMore.value = true
                try {
                    val rsp = viewModel.repo.fetchCoinsHistory(viewModel.cursor, 20)
                    rsp.cursorRange?.list?.let { items ->
                        viewModel.historyItems.apply {
                            viewModel.cursor = rsp.cursorRange?.endCursor
                            addAll(items)
                        }
                        // A fresh copy is published instead of the mutable list, so the flow gets
                        // a new value.
                        viewModel.items.value = viewModel.historyItems.toList()
                    }
                } catch (ex: TutorApiException) {
                    // A failed page is skipped; the list keeps its current items
                } finally {
                    // Cleared in finally, so a failed or cancelled request does not block later
                    // pages.
                    viewModel.loadingMore.value = false
                }
            }
        }
    }
}
