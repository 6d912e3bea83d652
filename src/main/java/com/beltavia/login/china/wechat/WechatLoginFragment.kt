/*
 * Runs a WeChat OAuth login on top of ThirdPartyFragment. onStart shows loading and sends a
 * SendAuth request whose random UUID state is kept in authState. onResponseReceived checks that
 * state and reports either a LoginProfile carrying the code or a failure. The onRestart and
 * onResume pair ends the round as cancelled when the user comes back with no answer. Every outcome
 * goes through reportResult with RESULT_OK, and success or failure is carried only in the
 * login_is_result_success extra.
 */
package com.beltavia.login.china.wechat

import android.app.Activity
import android.content.Intent
import com.beltavia.business.common.model.ThirdPartyLoginType
import app.common.model.LoginState
import app.context.AppContextHolder
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.config.AppConfig
import app.login.LoginStrings
import com.beltavia.third.party.china.ThirdPartyFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID

class WechatLoginFragment : ThirdPartyFragment() {

    /**
     * Holds the state sent with the pending request, or null when none is outstanding. Only the
     * ERR_OK branch and onResume clear it.
     */
    private var authState: String? = null

    override fun onResponseReceived(resp: BaseResp) {
        // Other response types are ignored, and the loading indicator stays on.
        if (resp !is SendAuth.Resp) return
        dismissLoading()

        DebugLogger(emptyMap()).put("message", "${resp.errCode} ${resp.errStr} ${resp.openId}")
            .debug("WeChatLogin/Resp")

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finishWithError(ResourceUtils.getString(
                    LoginStrings.iht_login_wechat_auth_denied
                ))
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // The true flag lets the caller tell a user cancel apart from a real failure.
                finishWithError(ResourceUtils.getString(
                    LoginStrings.iht_login_wechat_cancelled
                ), true)
            }

            BaseResp.ErrCode.ERR_OK -> {
                val expectedState = authState
                // The state is read and cleared together, so it can be matched at most once. A
                // stale, duplicate or unrequested response fails the check below.
                authState = null
                if (expectedState == null || resp.state != expectedState) {
                    finishWithError(ResourceUtils.getString(LoginStrings.iht_login_login_failed_toast))
                    return
                }
                // The token is the one-time authorization code from WeChat. Nickname and avatar
                // are not set here, so the extras carry LoginProfile's own values for them.
                LoginState.LoginProfile(
                    token = resp.code,
                    loginType = ThirdPartyLoginType.WECHAT.sourceValue
                ).apply {
                    reportResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("login_token_result", token)
                        putExtra("login_type", loginType)
                        putExtra("login_nickname_result", nickname)
                        putExtra("login_avatar_result", avatar)
                        putExtra("login_is_result_success", true)
                    })
                }
            }

            else -> {
                // In-house builds show errCode and errStr formatted into the message. Other builds
                // show the generic failure toast.
                finishWithError(
                    if (AppConfig.isInhouse) {
                        LoginStrings.iht_login_wechat_auth_failed.run {
                            AppContextHolder.instance.getString(this, resp.errCode, resp.errStr)
                        }
                    } else {
                        ResourceUtils.getString(LoginStrings.iht_login_login_failed_toast)
                    }
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        showLoading(ResourceUtils.getString(LoginStrings.iht_login_in_progress))
        // Branches are tried in order. The request is built and sent only when WeChat is installed
        // and no request is pending.
        when {
            !isWxAppInstalled -> {
                DebugLogger(emptyMap()).debug("WeChatLogin/NotInstalled")

                finishWithError(ResourceUtils.getString(
                    LoginStrings.iht_login_wechat_not_installed)
                )
            }

            // A request is already outstanding; its response is still awaited.
            authState != null -> Unit

            // authState is set while the request is built, before it is sent, so a fast response
            // can already match it. A null return from sendRequest counts as failure, the same as
            // false.
            sendRequest(req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = UUID.randomUUID().toString().also { authState = it }
            }) != true -> {
                DebugLogger(emptyMap()).debug("WeChatLogin/RequestFailed")

                finishWithError(ResourceUtils.getString(
                    LoginStrings.iht_login_wechat_failed)
                )
            }
        }
    }

    /**
     * Set by the host's onRestart, as on the way back from WeChat; its answer, if any, comes
     * through onNewIntent before the next onResume.
     */
    private var restarted = false

    override fun onRestart() {
        restarted = true
    }

    override fun onResume() {
        super.onResume()
        // Back without an answer: the round ends as cancelled, so the user can log in again.
        if (restarted && authState != null && activity?.isFinishing == false) {
            authState = null
            finishWithError(ResourceUtils.getString(LoginStrings.iht_login_wechat_cancelled), true)
        }
        // Cleared on every resume, so only the first resume after a restart can cancel.
        restarted = false
    }

    /**
     * The message defaults to empty. The result code is RESULT_OK even here, and failure is
     * flagged by login_is_result_success being false.
     */
    fun finishWithError(message: String = "", isUserCanceled: Boolean = false) {
        LoginState.LoginFailure(
            loginType = ThirdPartyLoginType.WECHAT.sourceValue,
            errorMsg = message,
            isUserCanceled = isUserCanceled
        ).apply {
            reportResult(Activity.RESULT_OK, Intent().apply {
                putExtra("login_type", loginType)
                putExtra("login_error_msg", errorMsg)
                putExtra("is_user_canceled", isUserCanceled)
                putExtra("login_is_result_success", false)
            })
        }
    }
}
