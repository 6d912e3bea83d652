/*
 * Moves a pending ImageListLoader result from the shared delegate into the view model, then swaps
 * the delegate for EmptyAlbumRepository.
 */
package app.album.share

import app.albumimages.ModelTaskChecker
import app.common.paging.EmptyAlbumRepository
import app.list.state.ListState

// Applies the pending loaded state once, then resets the shared delegate.
fun applyListState(totalImageCount: Int, viewModel: AlbumShareViewModel) {
    val dataState = ModelTaskChecker.delegate as? ImageListLoader
    dataState?.currentCursor?.let { viewModel.endCursor = it }
    dataState?.images?.let { viewModel.listState.value = ListState(it, false) }
    // Negative counts skip this check; 12 against a stored 10 refreshes, while 10 against 10 does
    // not.
    if (totalImageCount >= 0 && totalImageCount != viewModel.totalImageCount) viewModel.showLoadingAndRefresh(true)
    ModelTaskChecker.delegate = EmptyAlbumRepository
}
