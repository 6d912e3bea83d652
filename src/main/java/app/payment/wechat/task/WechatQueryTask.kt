/*
 * Checks a WeChat payment by trade number and closes the fragment with the matching result. It
 * validates once; if the status is pending, it validates again through a backoff helper, and the
 * last status seen decides the result, while API errors close as failed.
 */
package app.payment.wechat.task

import com.beltavia.business.common.model.PayResult
import com.beltavia.payment.china.wechat.WechatPaymentFragment
import com.beltavia.payment.china.wechat.model.PaymentStatus
import com.elmedor.common.network.model.TutorApiException

import app.coin.history.WechatPaymentStrings
import app.common.resource.ResourceUtils
import app.net.retry.doOnceThenWithBackoff

internal class WechatQueryTask(
    private val fragment: WechatPaymentFragment,
    private val tradeNo: String
) {
    suspend fun run() {
        fragment.showLoading(ResourceUtils.getString(WechatPaymentStrings.iht_wechat_payment_checking_result))

        try {
            val repo = fragment.repo
            val response = repo.validate(tradeNo)
            // The response may be null; a missing status counts as unknown.
            var status = PaymentStatus.byValue(response?.status.orEmpty())
            if (status == PaymentStatus.PENDING) {
                // Query again until the payment is no longer pending
                doOnceThenWithBackoff(2) {
                    val result = fragment.repo.validate(tradeNo)
                    // Writing the outer var keeps the latest status for the decision below; the
                    // block reports whether pending has ended.
                    status = PaymentStatus.byValue(result?.status.orEmpty())
                    status != PaymentStatus.PENDING
                }
            }
            // A status still pending after the retries closes as pending; anything but success or
            // pending, unknown included, closes as failed.
            when (status) {
                PaymentStatus.SUCCESS -> fragment.closeWithResult(PayResult.SUCCESS)
                PaymentStatus.PENDING -> fragment.closeWithResult(PayResult.PENDING)
                else -> fragment.closeWithResult(PayResult.FAILED)
            }
        } catch (e: TutorApiException) {
            fragment.closeWithResult(PayResult.FAILED)
        }
    }
}
