/*
 * Loads the next page on demand, skipping the request while a load-more or initial load is already
 * running, and reports the outcome through the view model's load-more state.
 */
package app.ui.list.paging

import app.ui.type.ViewTypeProvider
import androidx.lifecycle.viewModelScope
import com.beltavia.common.ui.list.ListLoadException
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.LoadMoreState
import kotlinx.coroutines.launch

class LoadMoreLambda<T : ViewTypeProvider>(val viewModel: PagedListViewModel<T>) : () -> Unit {
    override fun invoke() {
        if (viewModel.loadMoreStateFlow.value == LoadMoreState.LOADING) return
        if (viewModel.loadStateFlow.value == IhtLoadState.LOADING) return
        viewModel.viewModelScope.launch {
            viewModel.loadMoreState.value = LoadMoreState.LOADING
            try {
                val resp = viewModel.fetchPage(viewModel.endCursor, viewModel.pageSize)
                val list = resp.list
                // An empty page counts as an error, and endCursor stays unchanged.
                if (list.isNullOrEmpty()) {
                    viewModel.loadMoreState.value = LoadMoreState.LOAD_ERROR
                    return@launch
                }
                // isFirstPage=true makes applyEnvelope take the new cursor and replace LOADING
                // with NORMAL or NO_MORE, while refreshPage=true appends the items to the current
                // list.
                viewModel.applyEnvelope(resp, refreshPage = true, isFirstPage = true)
            } catch (e: ListLoadException) {
                viewModel.loadMoreState.value = LoadMoreState.LOAD_ERROR
            }
        }
    }
}
