/*
 * Holds the coin history screen's state as flows: load state, balance, coin count and the
 * displayed list, each with a read-only StateFlow view. loadFirstPage fetches 20 entries, replaces
 * historyItems and publishes a copy. CoinHistoryScrollListener then appends later pages by
 * changing historyItems, cursor and loadingMore directly.
 */
package app.coin.history.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.payment.coin.history.CoinsHistoryItem
import com.beltavia.payment.coin.repo.CoinHistoryRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CoinHistoryViewModel : ViewModel() {
    val loadState = MutableStateFlow(IhtLoadState.LOADING)
    val loadStateFlow: StateFlow<IhtLoadState> = loadState
    val loadingMore = MutableStateFlow(false)
    val loadingMoreFlow: StateFlow<Boolean> = loadingMore
    val balance = MutableStateFlow(0)
    val balanceFlow: StateFlow<Int> = balance
    val coinCount = MutableStateFlow(0)
    val coinCountFlow: StateFlow<Int> = coinCount
    val items = MutableStateFlow(listOf<CoinsHistoryItem>())
    val itemsFlow: StateFlow<List<CoinsHistoryItem>> = items

    /**
     * Accumulates every loaded page; items receives copies of it, never the list itself.
     */
    val historyItems by lazy {
        mutableListOf<CoinsHistoryItem>()
    }

    // Cursor of the next page; "0" stops further loading
    var cursor: String? = null

    /**
     * The coin count is fetched once, when the view model is created, and does not depend on the
     * history pages.
     */
    init {
        viewModelScope.launch {
            val accountService = ServiceLocator.resolve(AccountService::class.java)
            coinCount.value = accountService.getCoinCount()
        }
    }

    val repo by lazy {
        CoinHistoryRepo()
    }

    fun loadFirstPage() = viewModelScope.launch {
        loadState.value = IhtLoadState.LOADING
        try {
            val rsp = repo.fetchCoinsHistory(null, 20)
            val items = rsp.cursorRange?.list
            // A negative balance or an empty first page is treated as a failure, so the screen
            // shows FAILED rather than an empty list.
            if (rsp.balance < 0 || items.isNullOrEmpty()) {
                loadState.value = IhtLoadState.FAILED
            } else {
                cursor = rsp.cursorRange?.endCursor
                loadState.value = IhtLoadState.SHOW_CONTENT
                // Clearing before adding lets a repeated first-page load replace earlier pages
                // instead of appending to them.
                historyItems.clear()

                rsp.cursorRange?.list?.let { items ->
                    historyItems.addAll(items)
                }

                balance.value = rsp.balance
                this@CoinHistoryViewModel.items.value = historyItems.toList()
            }
        } catch (ex: TutorApiException) {
            loadState.value = IhtLoadState.FAILED
        }
    }

}
