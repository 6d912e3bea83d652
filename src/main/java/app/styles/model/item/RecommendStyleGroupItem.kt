/*
 * A group row with a single preview image id that also acts as one style entry. Identity uses the
 * runtime class and id. Payload 2 is added when the image id changes and payload 4 when any header
 * field changes. toStyleItem copies id, name and showImgId straight into a TypedStyleItem.
 * containsId and filterStyles treat the whole group as one style.
 */
package app.styles.model.item

import com.beltavia.select.styles.models.group.StyleGroupType

data class RecommendStyleGroupItem(
    private val groupType: StyleGroupType,
    private val id: Int,
    val displayGroup: Boolean,
    val name: String,
    val showImgId: String,
    val desc: String?,
    val startTimestamp: Long,
    val isEmoji: Boolean
) : StyleGroupEntry {
    /**
     * The cast is sound because the class check before it has already passed.
     */
    override fun sameAs(item: StyleGroupItem): Boolean = item::class == this::class && (item as StyleGroupEntry).getId() == getId()

    override fun getId(): Int {
        return id
    }

    override fun getChangePayloads(item: StyleGroupItem): List<Int> =
        if (item !is RecommendStyleGroupItem)
            /**
             * Comparing against any other class gives no payloads.
             */
            emptyList()
        else mutableListOf<Int>().apply {
            // image changed
            if (showImgId != item.showImgId) add(2)
            // header changed
            if (displayGroup != item.displayGroup
                || name != item.name
                || desc != item.desc
                || isEmoji != item.isEmoji
            ) add(4)
        }

    override fun getGroupType(): StyleGroupType = groupType

    override fun toStyleItem() = TypedStyleItem(
        id = id,
        name = name,
        showImgId = showImgId
    )

    override fun getGroupName(): String = getGroupType().groupName

    override fun containsId(id: Int): Boolean = id == getId()

    /**
     * Gives a one-item list when ids contains this group's id, and an empty list otherwise.
     */
    override fun filterStyles(ids: List<Int>): List<TypedStyleItem> = if (getId() in ids) listOf(toStyleItem()) else emptyList()

    override fun viewType(): Int = getGroupType().viewType
}
