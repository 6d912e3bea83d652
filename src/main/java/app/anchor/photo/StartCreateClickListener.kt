/*
 * On a start-create click, logs the event and, when a task id and a photo path are ready, moves
 * the view model to a success state.
 */
package app.anchor.photo

import android.view.View
import app.analytics.track.LogExtras

class StartCreateClickListener(
    private val screen: AnchorPhotosScreen
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = screen.viewModel ?: return
        LogExtras().report("/click/PhotosUpload/AnchorPage/StartCreateButton")
        // Requires a task id and a non-blank photo path
        if (viewModel.preTaskId > 0L) {
            val photoPath = viewModel.anchorItem.value.photoPath
            if (!photoPath.isNullOrBlank()) {
                viewModel.state.value = AnchorState.SuccessState(viewModel.preTaskId, viewModel.anchorItem.value, null)
            }
        }
    }
}
