/*
 * Base screen for sending one share request to WeChat: startShare checks that the app is
 * installed, asks the subclass's buildMessage for the content, wraps it in a SendMessageToWX
 * request for the chosen scene and sends it. The screen then closes in one of two ways:
 * onResponseReceived handles WeChat's reply, or, when no reply has come, onRestart followed by
 * onResume detects the user coming back. requestSent and wentToWeChat are the state these paths
 * share, and every failure goes through showFailure, which finishes the screen.
 */
package com.beltavia.share.china.wechat

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.beltavia.business.common.model.WechatShareScene
import app.context.AppContextHolder
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import app.share.miniprogram.MiniProgramStringIds
import com.beltavia.third.party.china.ThirdPartyFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class WechatShareFragment : ThirdPartyFragment() {

    /**
     * A missing or unknown wechat_share_scene argument falls back to SESSION.
     */
    private val sceneLazy = lazy {
        val argument = arguments?.getString("wechat_share_scene")
        WechatShareScene.values().find { scene -> scene.scene == argument } ?: WechatShareScene.SESSION
    }

    /**
     * True from a successful send until a response arrives or the return from WeChat closes the
     * screen.
     */
    private var requestSent = false
    /**
     * Set by onRestart and cleared by every onResume, so only a resume that follows a restart
     * counts as coming back.
     */
    private var wentToWeChat = false

    /**
     * Any response clears requestSent, so the later resume does not finish again: a share response
     * finishes the screen here (a success with RESULT_OK); responses of other types are then ignored.
     */
    override fun onResponseReceived(resp: BaseResp) {
        requestSent = false
        if (resp !is SendMessageToWX.Resp) return
        val logger = DebugLogger(emptyMap())
        logger.put("message", "${resp.errCode} ${resp.errStr}")
        logger.debug("WeChatShare/Resp")
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                onShareSuccess()
                activity?.setResult(Activity.RESULT_OK)
                finish()
            }
            // A cancel by the user closes the screen without a toast.
            BaseResp.ErrCode.ERR_USER_CANCEL -> showFailure(silent = true)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> showFailure(ResourceUtils.getString(MiniProgramStringIds.iht_share_wechat_failed))
            else ->
                showFailure(
                    if (AppConfig.isInhouse) {
                        AppContextHolder.instance
                            .getString(MiniProgramStringIds.iht_share_wechat_failed_format, resp.errCode, resp.errStr)
                    } else {
                        ResourceUtils.getString(MiniProgramStringIds.iht_share_wechat_failed)
                    },
                )
        }
    }

    abstract suspend fun buildMessage(): WXMediaMessage?

    fun startShare(): Job =
        lifecycleScope.launch {
            if (!isWxAppInstalled) {
                DebugLogger(emptyMap()).debug("WeChatShare/NotInstalled")
                showFailure(ResourceUtils.getString(MiniProgramStringIds.iht_wechat_not_installed))
                return@launch
            }

            val message = buildMessage()
            if (message == null) {
                showFailure(ResourceUtils.getString(MiniProgramStringIds.iht_share_wechat_failed))
                return@launch
            }

            val req = SendMessageToWX.Req().apply {
                // Mapping is by ordinal: the second scene constant goes to timeline, the third to
                // favorites, anything else to chat session.
                scene = when (sceneLazy.value.ordinal) {
                    1 -> SendMessageToWX.Req.WXSceneTimeline
                    2 -> SendMessageToWX.Req.WXSceneFavorite
                    else -> SendMessageToWX.Req.WXSceneSession
                }
                // Gives an id unique per millisecond, for example Req_ followed by the current
                // time in milliseconds.
                transaction = "${SendMessageToWX.Req::class.java.simpleName}_${System.currentTimeMillis()}"
                this.message = message
            }
            // A null result counts as a failure just like false.
            if (sendRequest(req) != true) {
                DebugLogger(emptyMap()).debug("WeChatShare/RequestFailed")
                showFailure(ResourceUtils.getString(MiniProgramStringIds.iht_share_wechat_failed))
                return@launch
            }
            requestSent = true
        }

    protected open fun onShareSuccess() = Unit

    private fun showFailure(message: String = "", silent: Boolean = false) {
        if (!silent) {
            ToastDeduper.showAppToastOnce(message)
        }
        finish()
    }

    override fun onRestart() {
        wentToWeChat = true
    }

    // Coming back from WeChat after a request was sent closes the share screen.
    override fun onResume() {
        super.onResume()
        if (wentToWeChat && requestSent) {
            requestSent = false
            finish()
        }
        wentToWeChat = false
    }
}
