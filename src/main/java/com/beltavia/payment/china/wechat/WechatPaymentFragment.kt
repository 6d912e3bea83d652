/*
 * Drives a WeChat Pay flow for one order inside a ThirdPartyFragment. onCreate reads the order id
 * and closes when it is missing. onStart runs once and either launches WechatPrepareTask when
 * WeChat is installed or fails with a toast. sendPayRequest builds the SDK PayReq from a prepare
 * response, and WeChat's answer comes back through onResponseReceived. That method maps cancel,
 * success and other codes to a PayResult, and confirms success with WechatQueryTask using
 * prepayId. Results go out through finishWithResult, which hides loading before setting the result
 * code and finishing.
 */
package com.beltavia.payment.china.wechat

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import app.context.AppContextHolder
import app.log.Logger
import f.f.d.log.debug.DebugLogger
import app.account.addParam
import app.account.appString
import app.account.report
import app.account.setResultAndFinish
import app.payment.wechat.task.WechatPrepareTask
import app.payment.wechat.task.WechatQueryTask
import com.beltavia.business.common.model.PayResult
import art.pixpi.emojiu.R
import com.beltavia.payment.china.wechat.model.WxPrepareResp
import com.beltavia.payment.china.wechat.repo.WechatPaymentRepo
import com.beltavia.third.party.china.ThirdPartyFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.launch

class WechatPaymentFragment : ThirdPartyFragment() {
    internal val repo: WechatPaymentRepo by lazy(WechatPaymentRepoFactory)
    /**
     * The trade number kept from prepare, so that a successful response can be confirmed.
     */
    var prepayId: String? = null
    /**
     * Zero means no valid order; onCreate closes the page in that case.
     */
    var orderId: Int = 0
    /**
     * Keeps a second prepare from starting when onStart runs again, for example after WeChat hands
     * control back.
     */
    private var prepareStarted = false

    fun sendPayRequest(resp: WxPrepareResp) {
        val req = PayReq()
        req.appId = resp.appId
        req.nonceStr = resp.nonceStr
        req.timeStamp = resp.timestamp
        req.partnerId = resp.merchantId
        req.prepayId = resp.prepayId
        req.packageValue = resp.packageStr
        req.sign = resp.sign
        // Anything other than true, including null, is treated as a failed send.
        if (sendRequest(req) != true) {
            DebugLogger(emptyMap()).report("WeChatPay/RequestFailed")
            ToastDeduper.showAppToastOnce(ResourceUtils.appString(R.string.iht_wechat_payment_failed))
            // TOASTED_FAILED is used here because the user has just been shown a toast.
            finishWithResult(PayResult.TOASTED_FAILED)
        } else {
            // On a successful send the page stays open and waits for onResponseReceived; only the
            // loading indicator is hidden.
            dismissLoading()
        }
    }

    override fun onResponseReceived(resp: BaseResp) {
        // 5: response to a WeChat pay request
        if (resp?.type == 5) {
            // The same four fields are sent both as a reported event and as a warning log line.
            val eventLogger = DebugLogger(emptyMap())
            eventLogger.addParam(
                "message",
                "${resp.errCode} ${resp.errStr} ${resp.openId} ${resp.transaction}"
            )
            eventLogger.report("WeChatPay/Result")
            Logger.tag("WeChatPayment_Fragment").logWarning(
                "wxResult ${resp.transaction} ${resp.openId} ${resp.errStr} ${resp.errCode}"
            )
            dismissLoading()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    finishWithResult(PayResult.CANCELED)
                }
                // Success reported by WeChat is confirmed by querying with the trade number. Without
                // one, the payment counts as failed.
                BaseResp.ErrCode.ERR_OK -> {
                    // A local copy lets the null check smart-cast and fixes the value handed to
                    // the query, even if the field changes later.
                    val tmpPrepayId = prepayId
                    if (!tmpPrepayId.isNullOrBlank()) {
                        // lifecycleScope cancels the query if the fragment is destroyed before it
                        // completes.
                        lifecycleScope.launch {
                            WechatQueryTask(this@WechatPaymentFragment, tmpPrepayId).run()
                        }
                    } else {
                        finishWithResult(PayResult.FAILED)
                    }
                }
                else -> {
                    // The toast with the error code and text appears only in in-house builds;
                    // other builds finish with FAILED and show no toast here.
                    if (AppConfig.isInhouse) {
                        ToastDeduper.showAppToastOnce(
                            AppContextHolder.instance.getString(
                                R.string.iht_wechat_payment_auth_failed,
                                resp.errCode,
                                resp.errStr
                            )
                        )
                    }
                    finishWithResult(PayResult.FAILED)
                }
            }
        }
    }

    /** Closes the page with [result] (the WeChat tasks call it closeWithResult). */
    fun closeWithResult(result: PayResult) = finishWithResult(result)

    /**
     * Loading is hidden before finishing, whether or not it was already dismissed.
     */
    private fun finishWithResult(result: PayResult) {
        dismissLoading()
        setResultAndFinish(result.resultCode)
    }

    override fun onStart() {
        super.onStart()
        if (prepareStarted) return
        prepareStarted = true
        // When WeChat is missing, the flow fails at once with a toast instead of contacting the
        // server.
        if (isWxAppInstalled) {
            lifecycleScope.launch {
                // The trade number is stored before the request is sent, so it is set before any
                // response arrives.
                WechatPrepareTask(this@WechatPaymentFragment).run()
            }
        } else {
            DebugLogger(emptyMap()).report("WeChatPay/NotInstalled")
            ToastDeduper.showAppToastOnce(ResourceUtils.appString(R.string.iht_wechat_payment_not_installed))
            finishWithResult(PayResult.TOASTED_FAILED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give 0.
        orderId = getArguments()?.getInt("third_payment_order_id", 0) ?: 0
        if (orderId <= 0) {
            // Uses plain finish() rather than finishWithResult, so no PayResult code is passed.
            finish()
        }
    }

}
