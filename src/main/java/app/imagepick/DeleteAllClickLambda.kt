/*
 * Click action for deleting all picks: in the view model's scope it saves an empty pick list for
 * the task, then emits a selection result and logs success, in that order.
 */
package app.imagepick

import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import art.pixpi.emojiu.R
import images.pick.model.PickEvent
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

class DeleteAllClickLambda(private val fragment: GeneratedImagesPickFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            try {
                // Saving an empty selection removes all images of the task
                viewModel.repo.pickImages(viewModel.taskId, emptyList())
                // The result and log run only after the save returns, so a failed save never emits
                // a selection result.
                viewModel.pickStateFlow.setValue(PickEvent.SelectionResult(true))
                viewModel.logEvent("/event/Homepage/ImagesPick/ConfirmDeleteAllSuccess", 0)
            } catch (e: TutorApiException) {
                // Only TutorApiException is caught here; on it the user sees a failure toast and
                // no event is emitted or logged.
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_pick_delete_all_failed_toast))
            }
        }
    }
}
