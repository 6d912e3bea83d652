/*
 * A style-group list entry for a single style, carrying images, prompts, a name and an emoji flag.
 * Its type, group name and view type all come from the wrapped StyleGroupType. It converts itself
 * to one TypedStyleItem for filtering, and it matches other items by class and id, with payloads
 * marking which fields differ.
 */
package app.styles.model.item

import com.beltavia.select.styles.models.group.StyleGroupType

data class ZoomCenterGroupItem(
    private val groupType: StyleGroupType,
    private val id: Int,
    val displayGroup: Boolean,
    val images: List<ImageItem>,
    val prompts: List<String>?,
    val name: String,
    val isEmoji: Boolean
) : StyleGroupEntry {

    override fun getGroupType(): StyleGroupType = groupType

    override fun getId(): Int = id

    /**
     * Items match only when their runtime classes and ids are equal; the class check makes the
     * cast succeed.
     */
    override fun sameAs(item: StyleGroupItem): Boolean = item::class == this::class && (item as StyleGroupEntry).getId() == getId()

    /**
     * Example: id 7 with ids [3, 7] gives one item; with [3] it gives an empty list.
     */
    override fun filterStyles(ids: List<Int>): List<TypedStyleItem> = if (getId() in ids) listOf(toStyleItem()) else emptyList()

    override fun viewType(): Int = getGroupType().viewType

    override fun getGroupName(): String {
        return groupType.groupName
    }

    override fun containsId(target: Int): Boolean {
        return target == this.id
    }

    override fun toStyleItem(): TypedStyleItem {
        return TypedStyleItem(
            id = this.id,
            name = this.name,
            showImgId = this.images.firstOrNull()?.imageId ?: ""
        )
    }

    override fun getChangePayloads(rawOther: StyleGroupItem): List<Int> {
        val payloads = mutableListOf<Int>()
        // Any other item type yields no payloads at all.
        val other = rawOther as? ZoomCenterGroupItem ?: return emptyList()

        // Payload 3: the images changed
        if (this.images != other.images) {
            payloads.add(3)
        }

        // Payload 4: the prompts, the name or the emoji flag changed
        if (this.prompts != other.prompts || this.name != other.name || this.isEmoji != other.isEmoji) {
            payloads.add(4)
        }
        return payloads
    }

}
