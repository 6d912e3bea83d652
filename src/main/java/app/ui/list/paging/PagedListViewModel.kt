/*
 * Holds a list screen's paging state as flows: the overall load state, the load-more state, and
 * the current items, plus the paging cursor. Subclasses supply fetchPage and appendItem.
 * loadInitialPage and the lambdas here call fetchPage and hand each response to applyEnvelope,
 * which updates the cursor, mutates the item list and republishes it.
 */
package app.ui.list.paging

import app.list.state.ListState
import app.ui.type.ViewTypeProvider
import com.beltavia.common.ui.list.ListLoadException
import com.beltavia.common.ui.list.models.ListEnvelope
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.LoadMoreState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class PagedListViewModel<T : ViewTypeProvider>(val pageSize: Int = 20) : ViewModel() {
    val loadState = MutableStateFlow(IhtLoadState.LOADING)
    val loadStateFlow: StateFlow<IhtLoadState> = loadState
    val loadMoreState = MutableStateFlow(LoadMoreState.NORMAL)
    val loadMoreStateFlow: StateFlow<LoadMoreState> = loadMoreState
    var endCursor: String? = null
    abstract suspend fun fetchPage(cursor: String?, pageSize: Int): ListEnvelope<T>
    val listState = MutableStateFlow(ListState<T>(mutableListOf()))
    val listStateFlow: StateFlow<ListState<T>> = listState


    suspend fun loadInitialPage() {
        // Captured before fetching, so only when loading() was true does the result set EMPTY or
        // FAILED and count as a first page.
        val isLoadingState = loadStateFlow.value.loading()
        try {
            val resp = fetchPage(null, pageSize)
            if (resp.list.isNullOrEmpty()) {
                if (isLoadingState) loadState.value = IhtLoadState.EMPTY
                return
            }
            // With refreshPage=false and isFirstPage=true the list is cleared and replaced;
            // otherwise each item goes through appendItem.
            applyEnvelope(resp, refreshPage = false, isFirstPage = isLoadingState)
        } catch (e: ListLoadException) {
            if (isLoadingState) loadState.value = IhtLoadState.FAILED
        }
    }

    open fun showContent() {
        loadState.value = IhtLoadState.SHOW_CONTENT
    }


    // Updates the paging cursor and merges the fetched items into the current list state.
    open fun applyEnvelope(resp: ListEnvelope<T>, refreshPage: Boolean, isFirstPage: Boolean) {
        // The cursor and load-more state change only on a first page or when the response has no
        // cursor, which yields NO_MORE.
        if (isFirstPage || resp.endCursor.isNullOrEmpty()) {
            endCursor = resp.endCursor
            loadMoreState.value =
                if (!resp.endCursor.isNullOrEmpty()) LoadMoreState.NORMAL else LoadMoreState.NO_MORE
        }
        val newList = resp.list ?: return
        val reset = !refreshPage && isFirstPage
        val currentState: ListState<T> = listStateFlow.value
        // Relies on items being the mutable list created for listState, which is mutated in place.
        val oldList = currentState.items as MutableList<T>
        if (refreshPage)
            oldList.addAll(newList)
        else
            if (reset) {
                oldList.clear()
                oldList.addAll(newList)
            } else
                newList.forEach { it ->
                    appendItem(oldList, it)
                }
        listState.value = ListState(oldList, reset)
    }

    abstract fun appendItem(items: MutableList<T>, item: T)

}
