/*
 * Style filter state, as either a bare style count or the available styles with a mutable list of
 * selected style ids.
 */
package app.album.share2

import com.beltavia.business.common.model.StyleFilterItem

sealed interface StyleState {
    class StyleCountState(val stylesCount: Int = 0) : StyleState

    class StyleSelectionState(
        val styles: Array<StyleFilterItem> = emptyArray<StyleFilterItem>(),
        val selectedStyleIds: MutableList<Int> = ArrayList<Int>()
    ) : StyleState
}
