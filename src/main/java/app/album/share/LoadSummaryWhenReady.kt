/*
 * Starts a status check for logged-in sessions, first refreshing if loading is still pending, then
 * loads the invite coin count and the profile summary.
 */
package app.album.share

import app.album.share2.ProfileState
import com.beltavia.common.ui.load.IhtLoadState

suspend fun loadSummaryWhenReady(viewModel: AlbumShareViewModel) {
    if (viewModel.sessionManager.isLoggedIn()) {
        if (viewModel.loadState.value == IhtLoadState.LOADING) viewModel.showLoadingAndRefresh(true)
        viewModel.launchStatusCheck()
    }
    // Runs whether or not the session is logged in.
    viewModel.countState.value = viewModel.imageStatsService.getInviteCoinCount()
    viewModel.shareInfoState.value =
        ProfileState(viewModel.sessionManager.getAvatar(), viewModel.sessionManager.getNickname(), viewModel.sessionManager.getCoinCount())
}
