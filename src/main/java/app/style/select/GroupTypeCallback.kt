/*
 * Passes a group id and the chosen group type to the view model's toggleStyle. It is the non-null
 * counterpart of GroupClearCallback.
 */
package app.style.select

import com.beltavia.select.styles.StyleSelectFragment
import com.beltavia.select.styles.models.group.StyleGroupType

class GroupTypeCallback(private val fragment: StyleSelectFragment) : (Int, StyleGroupType) -> Unit {

    override fun invoke(groupId: Int, groupType: StyleGroupType) {
        fragment.viewModel.toggleStyle(groupId, groupType)
    }
}
