/*
 * A single style with an id, name, preview image id and new-tag flag.
 */
package app.styles.model.item

data class TypedStyleItem(
    private val id: Int,
    val name: String,
    val showImgId: String,
    val showNewTag: Boolean = false
) : StyleItem {
    override fun getId(): Int = id

    override fun viewType(): Int {
        return 2
    }
}
