/*
 * Callback that forwards a like or dislike flag to the view model's feedback submission.
 */
package app.imagepick

import androidx.lifecycle.viewModelScope
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment
import kotlinx.coroutines.launch

class ToggleAllLambda(private val fragment: GeneratedImagesPickFragment) : (Boolean) -> Unit {
    override fun invoke(like: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.submitFeedback(like)
    }
}
