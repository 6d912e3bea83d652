/*
 * Contract for group rows: row identity, update payload codes, group type and name, and id lookup
 * and filtering over styles.
 */
package app.styles.model.item

import app.ui.type.ViewTypeProvider
import com.beltavia.select.styles.models.group.StyleGroupType

interface StyleGroupItem : ViewTypeProvider {
    fun sameAs(item: StyleGroupItem): Boolean
    fun getChangePayloads(item: StyleGroupItem): List<Int>
    fun getGroupType() : StyleGroupType
    fun getGroupName() : String
    fun containsId(id: Int): Boolean
    fun filterStyles(ids: List<Int>) : List<TypedStyleItem>
}
