/*
 * Adapts PopupCallbacks.onItemSelected to the function type FilterAdapter takes for row clicks.
 */
package app.album.share.contract.filter

import com.beltavia.business.common.model.StyleFilterItem

internal class ItemSelectBridge(
    private val delegate: PopupCallbacks
) : (StyleFilterItem) -> Unit {

    override fun invoke(item: StyleFilterItem) {
        delegate.onItemSelected(item)
    }

}
