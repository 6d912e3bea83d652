/*
 * Scrolls the long-press list to the top only while the list state's firstLoad is set. It then
 * clears the flag, so later calls keep the scroll position.
 */
package app.style.select

import app.list.state.ListState
import app.styles.model.item.StyleGroupItem
import com.beltavia.select.styles.StyleSelectFragment

class ScrollStateResetAction(private val scrollState: ListState<StyleGroupItem>, private val fragment: StyleSelectFragment) : () -> Unit {

    override fun invoke() {
        if (scrollState.firstLoad) {
            fragment.binding.recyclerViewLongPressView.scrollToPosition(0)
            scrollState.firstLoad = false
        }
    }
}
