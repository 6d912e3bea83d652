/*
 * Finds where an image sits in the view model's tags by linear search, returning -1 for a null
 * item or an absent id.
 */
package app.imagepick

import images.pick.model.GridImageItem
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment

class IndexOfImageLambda(private val fragment: GeneratedImagesPickFragment) : (GridImageItem?) -> Int {
    override fun invoke(imageItem: GridImageItem?): Int {
        val viewModel = fragment.viewModel
        var index = -1
        if (imageItem != null) {
            var foundIndex = 0
            for (imageId in viewModel.tags) {
                if (imageId == imageItem.imageId) {
                    // Example: tags [x, y, z] and item y gives 1.
                    index = foundIndex
                    break
                }
                foundIndex++
            }
        }
        return index
    }
}
