package app.photos.detect

import app.common.paging.TaskStatus
import com.beltavia.common.ui.load.IhtLoadState
import photos.detect.action.PageEvent

/**
 * The uploaded photos are ready for the training task. With a gender already chosen the task is
 * asked for at once; otherwise the page first asks for the gender (RefreshEvent).
 */
internal class LoadPhotosTask(private val viewModel: PhotoDetectViewModel, private val imageIds: Array<String>) {
    suspend operator fun invoke() {
        // No photos: the anchor is being taken again, so the page goes back to the anchor section.
        if (imageIds.isEmpty()) {
            viewModel.anchorItem = null
            viewModel.launchLoad(IhtLoadState.SHOW_CONTENT, 0L, null)
            return
        }
        viewModel.selectedPhotoIds = imageIds
        viewModel.mutableLoadingState.value = if (viewModel.gender.isNotBlank()) {
            PageEvent.GenderSelectedEvent(viewModel.gender, imageIds)
        } else {
            PageEvent.RefreshEvent()
        }
    }
}

/** The gender page answered: with uploaded photos waiting, the training task is asked for. */
internal class LaunchHomeTracker(private val viewModel: PhotoDetectViewModel, private val gender: String) {
    suspend operator fun invoke() {
        viewModel.gender = gender
        if (gender.isNotBlank() && viewModel.selectedPhotoIds.isNotEmpty()) {
            viewModel.mutableLoadingState.value = PageEvent.GenderSelectedEvent(gender, viewModel.selectedPhotoIds)
        }
    }
}

/** A page opened from here came back: a success loads again, anything else resolves the retry. */
internal class ResolveStateJob(private val viewModel: PhotoDetectViewModel, private val success: Boolean) {
    suspend operator fun invoke() {
        if (success) viewModel.launchInitialLoad(viewModel.resetModel) else viewModel.resolveRetryState()
    }
}

/** No task is running or waiting: the page loads again unless the quota is used up. */
internal class ConditionalRefreshJob(private val status: TaskStatus, private val viewModel: PhotoDetectViewModel) {
    suspend operator fun invoke() {
        if (status is TaskStatus.QuotaStatus) {
            viewModel.mutableLoadingState.value = PageEvent.PauseEvent()
        } else {
            viewModel.launchInitialLoad(viewModel.resetModel)
        }
    }
}
