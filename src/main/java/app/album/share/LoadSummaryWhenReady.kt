package app.album.share

import app.album.share2.UserCoinState
import com.beltavia.common.ui.load.IhtLoadState

suspend fun loadSummaryWhenReady(viewModel: AlbumShareViewModel) {
    // When expired, the status check restarts, with a loading refresh only if already loading.
    if (viewModel.getTaskService().isExpired()) {
        if (viewModel.loadState.value == IhtLoadState.LOADING) viewModel.refreshWithLoading(true)
        viewModel.launchStatusCheck()
    }
    // Updated whether or not the service had expired.
    viewModel.countState.value = viewModel.imageStatsService.value.getFailCount()
    viewModel.shareInfoState.value =
        UserCoinState(viewModel.taskService.value.getAccessToken(), viewModel.getTaskService().getUserId(), viewModel.getTaskService().getCount())
}
