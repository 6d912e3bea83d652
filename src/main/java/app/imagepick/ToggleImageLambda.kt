/*
 * Toggles an image id in the view model's selected tags and publishes the new count.
 */
package app.imagepick

import images.pick.model.GeneratedImagesPickSelectState
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment

class ToggleImageLambda(private val fragment: GeneratedImagesPickFragment) : (String) -> Unit {
    override fun invoke(imageId: String) {
        val viewModel = fragment.viewModel
        if (!viewModel.tags.contains(imageId)) {
            viewModel.tags.add(imageId)
        } else {
            viewModel.tags.remove(imageId)
        }
        // Example: tags [a, b], tapping a leaves [b] and publishes 1.
        viewModel.pagingFlow.setValue(GeneratedImagesPickSelectState(viewModel.tags.size))
    }
}
