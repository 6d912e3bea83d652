/*
 * Reports whether a style id is in the view model's selectedIds, reading the live collection on
 * every call.
 */
package app.style.select

import com.beltavia.select.styles.StyleSelectFragment

class IsSelectedPredicate(private val fragment: StyleSelectFragment) : (Int) -> Boolean {

    override fun invoke(styleId: Int): Boolean {
        return fragment.viewModel.selectedIds.contains(styleId)
    }
}
