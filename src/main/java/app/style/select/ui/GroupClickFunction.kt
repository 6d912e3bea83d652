/*
 * Adapts a one-argument click callback to a two-argument one that always adds
 * StyleGroupType.TYPED_GROUP.
 */
package app.style.select.ui

import com.beltavia.select.styles.models.group.StyleGroupType

class GroupClickFunction(val function: (Int, StyleGroupType) -> Unit) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        function(p1, StyleGroupType.TYPED_GROUP)
    }
}
