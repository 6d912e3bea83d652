/*
 * Clears a group's style choice by calling toggleStyle with that group id and a null type.
 */
package app.style.select

import com.beltavia.select.styles.StyleSelectFragment

class GroupClearCallback(private val fragment: StyleSelectFragment) : (Int) -> Unit {

    override fun invoke(groupId: Int) {
        fragment.viewModel.toggleStyle(groupId, null)
    }
}
