/*
 * Restarts the list from the first page within the view model's scope.
 */
package app.ui.list.paging

import app.ui.type.ViewTypeProvider
import androidx.lifecycle.viewModelScope
import com.beltavia.common.ui.load.IhtLoadState
import kotlinx.coroutines.launch

class ReloadFirstPageLambda<T : ViewTypeProvider>(val viewModel: PagedListViewModel<T>) :
    () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            // Setting LOADING first makes loadInitialPage treat the result as a fresh first page.
            viewModel.loadState.value = IhtLoadState.LOADING
            viewModel.loadInitialPage()
        }
    }

}
