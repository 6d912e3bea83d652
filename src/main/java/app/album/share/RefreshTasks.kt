/*
 * Starts the view model's status check for non-suspending callers.
 */
package app.album.share

fun refreshTasks(viewModel: AlbumShareViewModel) {
    viewModel.launchStatusCheck()
}
