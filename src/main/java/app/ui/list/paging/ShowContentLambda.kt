/*
 * Attaches the load-more footer when the adapter is a WrapperAdapter, then switches the view
 * model's load state to SHOW_CONTENT.
 */
package app.ui.list.paging

import app.common.list.adapter.WrapperAdapter
import app.ui.type.ViewTypeProvider

class ShowContentLambda<T : ViewTypeProvider>(val listView: PagedListView<T>, val viewModel: PagedListViewModel<T>) :
    () -> Unit {
    override fun invoke() {
        (listView.recyclerView.adapter as? WrapperAdapter<*>)?.addFooterView(listView.footerView)
        viewModel.showContent()
    }
}
