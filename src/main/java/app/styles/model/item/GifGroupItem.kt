/*
 * A group row built from a list of images that also acts as a single style entry. Two instances
 * count as the same row when both the runtime class and the id match. getChangePayloads compares
 * their contents to pick update codes for the list. toStyleItem, filterStyles and containsId all
 * treat the whole group as one style with this id.
 */
package app.styles.model.item

import com.beltavia.select.styles.models.group.StyleGroupType

data class GifGroupItem(
    private val groupType: StyleGroupType,
    private val id: Int,
    val displayGroup: Boolean,
    val images: List<ImageItem>,
    val name: String,
    val desc: String?,
    val startTimeStamp: Long
) : StyleGroupEntry {
    /**
     * The cast is sound because the class check before it has already passed.
     */
    override fun sameAs(item: StyleGroupItem): Boolean = item::class == this::class && (item as StyleGroupEntry).getId() == getId()

    override fun getId(): Int {
        return id
    }

    override fun getChangePayloads(item: StyleGroupItem): List<Int> =
        if (item !is GifGroupItem)
            /**
             * Comparing against any other class gives no payloads.
             */
            emptyList()
        else mutableListOf<Int>().apply {
            // images changed
            if (images != item.images) add(3)
            // header changed
            if (displayGroup != item.displayGroup
                || name != item.name
                || desc != item.desc
            ) add(4)
            // A start time change alone also yields payload 4, the same code used for the header.
            if (startTimeStamp != item.startTimeStamp)
                add(4)
        }

    override fun getGroupType(): StyleGroupType = groupType

    /**
     * The first image supplies the preview id; with no images, showImgId becomes an empty string.
     */
    override fun toStyleItem() = images.firstOrNull()
        .let { TypedStyleItem(
            id = id,
            name = name,
            showImgId = it?.imageId.orEmpty()
        ) }

    override fun getGroupName(): String = getGroupType().groupName

    override fun containsId(id: Int): Boolean = id == getId()

    /**
     * Gives a one-item list when ids contains this group's id, and an empty list otherwise.
     */
    override fun filterStyles(ids: List<Int>): List<TypedStyleItem> = if (getId() in ids) listOf(toStyleItem()) else emptyList()

    override fun viewType(): Int = getGroupType().viewType
}
