/*
 * Save action: in the view model's scope it sends the selected tags as the task's pick, then
 * toasts, logs the count and emits the result. API failures are split by response code.
 */
package app.imagepick

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import art.pixpi.emojiu.R
import images.pick.model.PickEvent
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

class PickFragmentSaveListener(private val fragment: GeneratedImagesPickFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            try {
                // The steps after this call run only if it returns, so a failure never logs
                // success.
                viewModel.repo.pickImages(viewModel.taskId, viewModel.tags)
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_pick_saved_toast))
                viewModel.logEvent("/event/Homepage/ImagesPick/Success", viewModel.tags.size)
                // Unlike the delete-all path, success passes false plus a new array copy of the
                // selected ids; example: tags [a, b] logs 2.
                viewModel.pickStateFlow.setValue(PickEvent.SelectionResult(false, viewModel.tags.toTypedArray()))
            } catch (e: TutorApiException) {
                // A 400 response carries a message for the user and still ends the pick
                if (e.code == 400) {
                    // A blank server message skips the toast but still emits the result.
                    if (!e.errorMessage.isBlank()) {
                        ToastDeduper.showAppToastOnce(e.errorMessage)
                    }
                    viewModel.pickStateFlow.setValue(PickEvent.SelectionResult(true))
                } else {
                    ToastDeduper.showAppToastOnce(ResourceUtils.getString(R.string.iht_image_pick_delete_all_failed_toast))
                }
            }
        }
    }
}
