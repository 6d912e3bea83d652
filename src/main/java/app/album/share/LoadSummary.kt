/*
 * Fills shareInfoState with the session's avatar, nickname and coin count as one ProfileState.
 */
package app.album.share

import app.album.share2.ProfileState

suspend fun loadSummary(viewModel: AlbumShareViewModel) {
    viewModel.shareInfoState.value =
        ProfileState(viewModel.sessionManager.getAvatar(), viewModel.sessionManager.getNickname(), viewModel.sessionManager.getCoinCount())
}
