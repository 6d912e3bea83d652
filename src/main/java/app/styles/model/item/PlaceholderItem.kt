package app.styles.model.item

/**
 * A placeholder item for style recyclerview.
 */
internal object PlaceholderItem : StyleItem {
    override fun viewType(): Int = 1

    /**
     * -1 is the only id StyleGroup.containsId matches.
     */
    override fun getId(): Int = -1
}
