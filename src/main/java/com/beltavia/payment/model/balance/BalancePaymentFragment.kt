/*
 * On its first resume the fragment loads the recommended sale plans, picks the first consumable
 * item, creates an order for one unit and pays that order from the balance, then finishes with
 * RESULT_OK. A missing product, a non-positive order id or a TutorApiException each logs a failed
 * record and leaves through showPaymentFailed. The keyFrom value read in onCreate goes into the
 * order and into every log record.
 */
package com.beltavia.payment.model.balance

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.common.resource.ResourceUtils
import f.f.d.log.debug.DebugLogger
import app.account.finishWithResult
import app.account.getString2
import app.account.send
import app.common.ui.toast.ToastDeduper
import app.payment.PaymentStrings
import com.beltavia.fragment.BaseFragment
import com.beltavia.payment.base.models.CreateOrderParams
import com.beltavia.payment.base.repo.PaymentRepo
import com.beltavia.payment.model.repo.ModelPaymentRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

class BalancePaymentFragment : BaseFragment() {

    /** Set once the order-and-pay attempt has started: a later resume starts no second payment. */
    private var payStarted = false

    override fun onResume() {
        super.onResume()
        if (payStarted) return
        payStarted = true
        // Runs on the first resume only, so one visit pays at most one order.
        lifecycleScope.launch {
            createOrderAndPay()
        }
    }

    private var keyFrom: String? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)

        // When there are no arguments or no "keyfrom" entry, this falls back to "default".
        // onCreate runs before onResume, so the value is set before the payment starts.
        keyFrom = getArguments()?.getString("keyfrom") ?: "default"
    }

    private val paymentRepo: PaymentRepo by lazy { PaymentRepo() }
    private val modelPaymentRepo: ModelPaymentRepo by lazy { ModelPaymentRepo() }

    private suspend fun createOrderAndPay() {
        showLoading()
        try {
            val planInfo = modelPaymentRepo.loadSalePlanRecommendInfo()
            // The first plan whose type is "consumable" is used. A null or empty list gives a null
            // item.
            val item = planInfo.planList?.firstOrNull {
                it.type == "consumable"
            }
            // A missing item becomes 0, and the check below treats that as no valid product.
            val itemId = item?.productId ?: 0

            if (itemId <= 0) {
                // The message lists the offered plan types, so the log shows why no product
                // matched.
                trackPayment(
                    "failed",
                    "no valid product ${planInfo.planList?.map { it.type }}",
                    0
                )
                showPaymentFailed()
                return
            }

            val createOrderParams = CreateOrderParams(
                itemId,
                1,
                keyFrom
            )
            val orderId = paymentRepo.createOrder(createOrderParams)

            // A non-positive order id counts as a failed order creation.
            if (orderId <= 0) {
                trackPayment("failed", "create Order Failed", itemId)
                showPaymentFailed()
                return
            }
            // Success follows as soon as this call returns without throwing a TutorApiException.
            modelPaymentRepo.payBalance(orderId)

            // On this path, the message slot carries the item id and the itemId slot carries the
            // order id.
            trackPayment("Success", itemId.toString(), orderId)
            finishWithResult(Activity.RESULT_OK)
        } catch (exception: TutorApiException) {
            trackPayment("failed", "Exception ${exception.message}", 0)
            showPaymentFailed()
        }

    }

    /**
     * This is the shared failure exit. The toast is deduplicated by ToastDeduper, then the screen
     * is finished and the loading indicator is dismissed.
     */
    private fun showPaymentFailed() {
        ToastDeduper.showAppToastOnce(ResourceUtils.getString2(PaymentStrings.iht_balance_payment_failed))
        finish()
        dismissLoading()
    }

    /**
     * Sends one debug record to "/BalancePay/Info" with keyFrom, status, itemId and message.
     */
    private fun trackPayment(status: String, message: String, itemId: Int) {
        DebugLogger(emptyMap())
            .put("keyfrom", keyFrom)
            .put("status", status)
            .put("itemId", itemId)
            .put("message", message)
            .send("/BalancePay/Info")
    }
}
