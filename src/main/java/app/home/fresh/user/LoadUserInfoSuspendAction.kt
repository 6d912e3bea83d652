package app.home.fresh.user

class LoadUserInfoSuspendAction(
    private val viewModel: FreshUserViewModel,
) {
    suspend operator fun invoke() {
        // Same isLoggedIn() mirroring as LoginGuardedFlowAction, with no delegate to run.
        viewModel.loggedInState.value = FreshUserViewModel.userServiceOf(viewModel).isLoggedIn()
    }
}
