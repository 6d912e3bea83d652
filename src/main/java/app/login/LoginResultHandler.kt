/*
 * Turns the result of an external login activity into a LoginState and drives the fragment's view
 * model with it. A success with a non-blank token shows loading, then in viewModelScope calls the
 * login repository and the session service. Only a true reply from onThirdPartyLogin sets the exit
 * route. Results that are not RESULT_OK, or that carry no data, are ignored. Every other failure
 * goes through onLoginError.
 */
package app.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.common.model.LoginState
import app.login.route.LoginRoute
import app.login.route.PageEvent
import com.beltavia.business.common.model.ThirdPartyLoginType
import com.beltavia.login.LoginFragment
import com.beltavia.login.model.LoginReqParams
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

class LoginResultHandler(private val fragment: LoginFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        // A result code other than RESULT_OK leaves the view model untouched, so the loading state
        // and the route stay as they were.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }
        val intent = activityResult.data ?: return

        //  检查登录结果
        val ret: LoginState = if (intent.getBooleanExtra("login_is_result_success", false)) {
            // A missing login_type falls back to UNKNOWN's source value, while token, nickname and
            // avatar may stay null.
            LoginState.LoginProfile(
                intent.getStringExtra("login_token_result"),
                intent.getStringExtra("login_type") ?: ThirdPartyLoginType.UNKNOWN.sourceValue,
                intent.getStringExtra("login_nickname_result"),
                intent.getStringExtra("login_avatar_result")
            )
        } else {
            // is_user_canceled defaults to false, so when the flag is absent onLoginError picks
            // EmptyRoute instead of NoRoute.
            LoginState.LoginFailure(
                intent.getStringExtra("login_type") ?: ThirdPartyLoginType.UNKNOWN.sourceValue,
                intent.getStringExtra("login_error_msg"),
                intent.getBooleanExtra("is_user_canceled", false)
            )
        }

        fragment.viewModel.apply {
            //  根据上一步的结果，分发 Success 或 Failure 的处理逻辑
            when (ret) {
                is LoginState.LoginProfile -> {
                    mutableUiState.value = PageEvent.ShowLoading // 显示 loading

                    //  token 为空时按登录失败处理
                    if (ret.token.isNullOrBlank()) {
                        // Only errorMsg is passed here, so the remaining fields take
                        // LoginFailure's defaults, and onLoginError reads them to pick the route.
                        onLoginError(LoginState.LoginFailure(errorMsg = "null token"))
                        return
                    }
                    viewModelScope.launch {
                        try {
                            //  根据登录渠道和详细信息，构建请求参数
                            LoginReqParams(
                                ret.loginType,
                                ret.token ?: "",
                                ret.nickname,
                                ret.avatar,
                            ).run {
                                // A TutorApiException thrown here or by onThirdPartyLogin skips
                                // the success steps, and other exception types are not caught.
                                loginRepoLazy.value.login(this)
                            }.run {
                                // The Boolean returned by onThirdPartyLogin becomes this in the next
                                // run block and decides success.
                                userServiceLazy.value.onThirdPartyLogin(isNewRegister)
                            }.run {
                                if (!this) {
                                    onLoginError(LoginState.LoginFailure(errorMsg = "checkLogin result is invalid"))
                                    // onLoginError has already hidden loading before this return
                                    // ends the coroutine.
                                    return@launch
                                }
                                // The route is set before HideLoading, so collectors see ExitRoute
                                // while loading is still shown.
                                mutableLoginResult.value = LoginRoute.ExitRoute()
                                mutableUiState.value = PageEvent.HideLoading // 隐藏 loading
                            }
                        } catch (exception: TutorApiException) {
                            //  后台接口请求失败处理
                            onLoginError(LoginState.LoginFailure(errorMsg = exception.errorMessage))
                        }
                    }
                }
                is LoginState.LoginFailure -> {
                    onLoginError(ret)
                }
            }
        }
    }
}
