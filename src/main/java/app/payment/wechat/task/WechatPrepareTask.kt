/*
 * Prepares a WeChat payment: shows a loading message, asks the repository to prepare the
 * fragment's order, stores the returned trade number as the prepay id, then sends the pay request.
 */
package app.payment.wechat.task

import com.beltavia.business.common.model.PayResult
import com.beltavia.payment.china.wechat.WechatPaymentFragment
import com.elmedor.common.network.model.TutorApiException

import app.coin.history.WechatPaymentStrings
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper

internal class WechatPrepareTask(private val fragment: WechatPaymentFragment) {
    suspend fun run() {
        fragment.showLoading(ResourceUtils.getString(WechatPaymentStrings.iht_wechat_payment_in_progress))

        try {
            val response = fragment.repo.prepare(fragment.orderId)
            fragment.prepayId = response.outTradeNo
            fragment.sendPayRequest(response)
        } catch (e: TutorApiException) {
            // API errors get one deduplicated toast and a result saying the failure was already
            // toasted.
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(WechatPaymentStrings.iht_wechat_payment_failed))
            fragment.closeWithResult(PayResult.TOASTED_FAILED)
        }
    }
}
