package app.ui.list.paging

import app.ui.type.ViewTypeProvider
import c.a.a.a.a
import com.beltavia.common.ui.load.IhtLoadState
import com.xiaomi.push.di

class ReloadFirstPageLambda<T : ViewTypeProvider>(val viewModel: PagedListViewModel<T>) :
    () -> Unit {

    override fun invoke() {
        // Setting LOADING first makes loadInitialPage replace the list and report EMPTY or FAILED.
        di.u0(a.n0(viewModel), null, null, {
            viewModel.loadState.value = IhtLoadState.LOADING
            viewModel.loadInitialPage()
        }, 3, null)
    }

}
