/*
 * Holds the state that the action classes read and write: the route, logged-in and ready flows
 * plus a needsLogin marker. The mutable flows are public so those actions can set them. The
 * session manager is resolved lazily, once, and shared through userServiceOf.
 */
package app.home.fresh.user

import androidx.lifecycle.ViewModel
import app.analytics.track.LogExtras
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FreshUserViewModel : ViewModel() {
    val routeState = MutableStateFlow<RouteEvent>(RouteEvent.NoNavigation)
    val route: StateFlow<RouteEvent> = routeState

    val loggedInState = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = loggedInState

    val readyState = MutableStateFlow(true)
    val ready: StateFlow<Boolean> = readyState

    private val userService by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }
    /**
     * LoginGuardSuspendAction sets this before it routes to login, and LoginGuardedFlowAction
     * checks it before running its delegate.
     */
    var needsLogin = false

    fun onProfileEntryClick() {
        LogExtras().report("/click/Homepage/ProfileEntryBtn")
        routeState.value = RouteEvent.RouteTargetNavigation("profile")
    }

    companion object {
        @JvmStatic
        fun userServiceOf(viewModel: FreshUserViewModel): SessionManager = viewModel.userService
    }
}
