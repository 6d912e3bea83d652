/*
 * Holds the login screen's state in three MutableStateFlows, each exposed read-only, along with a
 * lazily created login repository and session service that LoginResultHandler uses. Outside the
 * China area, loading starts as true. onLoginError hides loading and picks a route based on
 * whether the user canceled.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.common.model.LoginState
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.config.AppConfig
import app.log.Logger
import app.login.route.LoginRoute
import app.login.route.PageEvent
import com.beltavia.environment.Area
import com.beltavia.login.repo.LoginRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LoginViewModel : ViewModel() {
    val mutableUiState: MutableStateFlow<PageEvent> = MutableStateFlow(PageEvent.HideLoading)
    val uiState: StateFlow<PageEvent> = mutableUiState

    val mutableLoginResult: MutableStateFlow<LoginRoute> = MutableStateFlow(LoginRoute.NoRoute)
    val loginResult: StateFlow<LoginRoute> = mutableLoginResult

    val mutableLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    //  delay load
    val loginRepoLazy = lazy {
        LoginRepo()
    }

    val userServiceLazy = lazy {
        // ServiceLocator resolves this on first access, not when the view model is constructed.
        ServiceLocator.resolve(SessionManager::class.java)
    }

    init {
        if (AppConfig.area != Area.CHINA) {
            mutableLoading.value = true
        }
    }

    fun onLoginError(loginFailure: LoginState.LoginFailure) {
        Logger.tag("LoginViewModel").logWarning("onLoginError ${loginFailure.isUserCanceled} ${loginFailure.errorMsg} ${loginFailure.loginType}")
        mutableUiState.value = PageEvent.HideLoading
        // For example, a failure the user canceled yields NoRoute, and any other failure yields a
        // new EmptyRoute.
        mutableLoginResult.value = if (loginFailure.isUserCanceled) {
            //  用户主动取消时不跳转
            LoginRoute.NoRoute
        } else {
            LoginRoute.EmptyRoute()
        }

    }
}
