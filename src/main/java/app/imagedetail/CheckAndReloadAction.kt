/*
 * Checks permission through the delegate and, if granted, reselects the current page; loadingMore
 * is cleared either way unless checkPermission throws.
 */
package app.imagedetail

import app.common.paging.AlbumRepository

class CheckAndReloadAction(val viewModel: ImageDetailViewModel) {
    suspend fun execute() {
        val repo = viewModel.delegateProvider.value
        val result = repo.checkPermission()
        if (result) {
            viewModel.onPageSelected(viewModel.positionFlow.value.itemIndex)
        }
        viewModel.loadingMore = false
    }
}
