package app.styles.model.item

import app.ui.type.ViewTypeProvider

/**
 * Represent an image that should be displayed in a recyclerview.
 * @param imageId Image id to display.
 */
data class ImageItem(
    val imageId: String
) : ViewTypeProvider {
    override fun viewType(): Int {
        return 0
    }

    /**
     * The printed name is GalleryLikeImageItem, not the class name.
     */
    override fun toString(): String = "GalleryLikeImageItem(imageId=$imageId)"
}
