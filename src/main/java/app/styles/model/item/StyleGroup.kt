/*
 * A named group holding a list of typed styles. Two groups count as the same row when their class
 * and group type match; the name plays no part. Payload 3 is added when the style lists differ.
 */
package app.styles.model.item

import com.beltavia.select.styles.models.group.StyleGroupType

internal class StyleGroup constructor(
    private val groupType: StyleGroupType,
    private val groupName: String,
    val styles: List<TypedStyleItem>
) : StyleGroupItem {

    /**
     * Matching on group type alone means a new name or new styles still count as the same row.
     */
    override fun sameAs(item: StyleGroupItem): Boolean = item::class == this::class && item.getGroupType() == getGroupType()

    override fun getChangePayloads(item: StyleGroupItem): List<Int> {
        return if (item !is StyleGroup)
            emptyList()
        else mutableListOf<Int>().apply {
            // styles changed
            if (styles != item.styles) add(3)
        }
    }

    override fun getGroupType(): StyleGroupType = groupType

    override fun getGroupName(): String = groupName

    /**
     * Matches only -1, whatever styles the group holds.
     */
    override fun containsId(id: Int): Boolean = id == -1

    /**
     * Always empty, so filtering never returns this group's styles.
     */
    override fun filterStyles(ids: List<Int>): List<TypedStyleItem> = emptyList()

    override fun viewType(): Int {
        return getGroupType().viewType
    }
}
