package app.home.fresh.user

class LoginGuardSuspendAction(
    private val viewModel: FreshUserViewModel,
    private val onLoggedIn: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        // Without a valid session, remember the pending action and route to login first
        if (!FreshUserViewModel.userServiceOf(viewModel).isLoggedIn()) {
            // LoginGuardedFlowAction reads this flag later to decide whether to run its delegate.
            viewModel.needsLogin = true
            viewModel.routeState.value = RouteEvent.RoutePathNavigation("login")
        } else {
            // Reached only when isLoggedIn() returns true.
            onLoggedIn()
        }
    }
}
