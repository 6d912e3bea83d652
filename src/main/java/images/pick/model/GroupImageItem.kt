/*
 * Named group of image cells that can compare itself to another group by image id and selection
 * index.
 */
package images.pick.model

import app.ui.type.ViewTypeProvider

data class GroupImageItem(
    val styleName: String,
    val images: List<GridImageItem>
) : ViewTypeProvider {
    fun hasSameImagesAs(
        other: GroupImageItem,
        indexOfSelected: (GridImageItem) -> Int
    ): Boolean {
        // Walks only this group's images, so a shorter other group fails at its first missing
        // index and extra images in a longer one are not checked.
        this.images.forEachIndexed { index, otherImage ->
            val image = other.images.getOrNull(index)
            if (image?.imageId != otherImage.imageId) {
                return false
            }

            if (indexOfSelected(image) != indexOfSelected(otherImage)) {
                return false
            }
        }

        return true
    }

    override fun viewType(): Int = 0
}
