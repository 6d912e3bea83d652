/*
 * Defines what a paged screen supplies: its RecyclerView, a load-more footer, and a sink for each
 * page's items.
 */
package app.ui.list.paging

import androidx.recyclerview.widget.RecyclerView
import app.ui.type.ViewTypeProvider
import com.beltavia.common.ui.load.LoadMoreFooterView

interface PagedListView<T : ViewTypeProvider> {
    val recyclerView: RecyclerView
    fun submitItems(viewModel: PagedListViewModel<T>, items: List<T>, isFirstPage: Boolean)
    val footerView: LoadMoreFooterView
}
