package com.beltavia.payment.china.wechat

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import app.context.AppContextHolder
import app.log.Logger
import f.f.d.log.debug.DebugLogger
import com.beltavia.business.common.model.PayResult
import com.beltavia.payment.china.R
import com.beltavia.payment.china.wechat.model.WxPrepareResp
import com.beltavia.payment.china.wechat.repo.WechatPaymentRepo
import com.beltavia.third.party.china.ThirdPartyFragment
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.launch

class WechatPaymentFragment : ThirdPartyFragment() {
    private val repo: WechatPaymentRepo by lazy(WechatPaymentRepoFactory)
    /**
     * Kept from prepare so that a successful response can be confirmed through queryPayResult.
     */
    var prepayId: String? = null
    var orderId: Int = 0

    private fun startWechatPay(resp: WxPrepareResp) {
        val req = PayReq()
        req.appId = resp.appId
        req.nonceStr = resp.nonceStr
        req.timeStamp = resp.timestamp
        req.partnerId = resp.merchantId
        req.prepayId = resp.prepayId
        req.packageValue = resp.packageStr
        req.sign = resp.sign
        // A null result counts as failure, the same as false.
        if (sendRequest(req) != true) {
            DebugLogger(emptyMap(), null).report("WeChatPay/RequestFailed")
            ToastDeduper.showAppToastOnce(ResourceUtils.appString(R.string.iht_wechat_payment_failed))
            finishWithResult(PayResult.TOASTED_FAILED)
        } else {
            dismissLoading()
        }
    }

    override fun onResponseReceived(resp: BaseResp?) {
        // 5: response to a WeChat pay request
        if (resp?.type == 5) {
            val eventLogger = DebugLogger(emptyMap(), null)
            eventLogger.addParam(
                "message",
                "${resp.errCode} ${resp.errStr} ${resp.openId} ${resp.transaction}"
            )
            eventLogger.report("WeChatPay/Result")
            Logger.Companion.logWarning(
                tag = "WeChatPayment_Fragment",
                message = "wxResult ${resp.transaction} ${resp.openId} ${resp.errStr} ${resp.errCode}"
            )
            dismissLoading()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    finishWithResult(PayResult.CANCELED)
                }
                // Success reported by WeChat is confirmed by querying with the prepay id. Without
                // one, the payment counts as failed.
                BaseResp.ErrCode.ERR_OK -> {
                    // Local copy keeps the checked value stable inside the coroutine.
                    val tmpPrepayId = prepayId
                    if (!tmpPrepayId.isNullOrBlank()) {
                        lifecycleScope.launch {
                            finishWithResult(repo.queryPayResult(tmpPrepayId))
                        }
                    } else {
                        finishWithResult(PayResult.FAILED)
                    }
                }
                else -> {
                    // Error code and text are toasted only in in-house builds. Other builds just
                    // finish with FAILED.
                    if (AppConfig.isInhouse()) {
                        ToastDeduper.showAppToastOnce(
                            AppContextHolder.getApplication().getString(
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

    private fun finishWithResult(result: PayResult) {
        // Every exit path hides the loading indicator before returning the result code.
        dismissLoading()
        setResultAndFinish(result.resultCode)
    }

    override fun n0() {
        F = true
        if (wxAppInstalled) {
            lifecycleScope.launch {
                // prepayId is stored before the request is sent, so it is set before any response
                // arrives.
                val resp = repo.prepare(orderId)
                prepayId = resp.prepayId
                startWechatPay(resp)
            }
        } else {
            DebugLogger(emptyMap(), null).report("WeChatPay/NotInstalled")
            ToastDeduper.showAppToastOnce(ResourceUtils.appString(R.string.iht_wechat_payment_not_installed))
            finishWithResult(PayResult.TOASTED_FAILED)
        }
    }

    override fun W(savedInstanceState: Bundle?) {
        super.W(savedInstanceState)
        // A missing argument yields 0. A non-positive id closes the fragment at once.
        orderId = getArguments()?.getInt("third_payment_order_id", 0) ?: 0
        if (orderId <= 0) {
            finish()
        }
    }

}
