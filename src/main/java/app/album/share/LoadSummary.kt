package app.album.share

import app.album.share2.UserCoinState

suspend fun loadSummary(viewModel: AlbumShareViewModel) {
    // Replaces the whole share state with token, user id and count.
    viewModel.shareInfoState.value =
        UserCoinState(viewModel.getTaskService().getAccessToken(), viewModel.getTaskService().getUserId(), viewModel.getTaskService().getCount())
}
