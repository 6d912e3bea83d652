/*
 * Copies the session's login status into the view model, then may run the delegate once a login
 * that needsLogin marks as requested has succeeded.
 */
package app.home.fresh.user

class LoginGuardedFlowAction(
    private val viewModel: FreshUserViewModel,
    private val delegateFlag: Boolean,
    private val delegateAction: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.loggedInState.value = FreshUserViewModel.userServiceOf(viewModel).isLoggedIn()
        // Resume the pending action only after a login that was requested earlier
        if (!delegateFlag &&
            viewModel.needsLogin &&
            FreshUserViewModel.userServiceOf(viewModel).isLoggedIn() &&
            !FreshUserViewModel.userServiceOf(viewModel).isModelCreated()
        ) {
            // Runs only when delegateFlag is false, needsLogin is set, the session is logged in
            // and isModelCreated() returns false.
            delegateAction()
        }
    }
}
