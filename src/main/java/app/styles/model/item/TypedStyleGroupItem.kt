/*
 * A group row holding a list of typed styles. Identity uses class and group type, and payload 5 is
 * added when the style lists differ.
 */
package app.styles.model.item

import com.beltavia.select.styles.models.group.StyleGroupType

data class TypedStyleGroupItem(
    val styles: List<TypedStyleItem>,
    val displayGroup: Boolean = true,
    private val groupType : StyleGroupType = StyleGroupType.TYPED_GROUP
) : StyleGroupItem {
    /**
     * Any two instances with the default group type count as the same row.
     */
    override fun sameAs(item: StyleGroupItem): Boolean = item::class == this::class && item.getGroupType() == getGroupType()

    override fun getChangePayloads(item: StyleGroupItem): List<Int> =
        if (item !is TypedStyleGroupItem)
            /**
             * Comparing against any other class gives no payloads.
             */
            emptyList()
        else mutableListOf<Int>().apply {
            // typed styles changed
            if (styles != item.styles) add(5)
            // header changed
            if (groupType != item.getGroupType()) add(4)
        }

    override fun getGroupType(): StyleGroupType = groupType

    override fun getGroupName(): String = getGroupType().groupName

    /**
     * False when styles is empty.
     */
    override fun containsId(id: Int): Boolean = styles.any { it.getId() == id }

    /**
     * Keeps the order of styles, not of ids; repeated ids in the list do not repeat results.
     */
    override fun filterStyles(ids: List<Int>): List<TypedStyleItem> = styles.filter { ids.contains(it.getId()) }

    override fun viewType(): Int = getGroupType().viewType
}
