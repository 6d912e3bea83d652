/*
 * Fetches unfinished tasks and passes the ongoing list to both task callbacks, swallowing
 * TutorApiException at each stage.
 */
package app.album.share

import com.elmedor.common.network.model.TutorApiException

suspend fun loadUnfinishedTasks(viewModel: AlbumShareViewModel) {
    val pendingResult = try {
        viewModel.albumImagesRepo.fetchUnfinishedTasks()
    } catch (_: TutorApiException) {
        return
    }
    try {
        viewModel.onUnfinishedTasks(pendingResult.ongoingTasks)
        // Skipped when the previous callback throws TutorApiException.
        viewModel.onFinishedTasks(pendingResult.ongoingTasks)
    } catch (_: TutorApiException) {
    }
}
