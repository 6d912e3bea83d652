/*
 * Creates an order for the view model's amount, fetches its fee record and emits a third-party pay
 * action for the first pay type it recognises, or NoAction otherwise. Whatever the outcome, the UI
 * signal returns to ConfirmSignal afterwards.
 */
package payment.viewmodel

import app.log.Logger
import com.beltavia.business.common.model.ThirdPayment
import com.beltavia.payment.base.models.CreateOrderParams
import com.elmedor.common.network.model.TutorApiException
import app.payment.action.PaymentAction
import app.payment.action.PaymentSignal

internal class PayTypeLoader(private val viewModel: PaymentViewModel) {

    suspend fun load() {
        try {
            // fee holds the first element of the pair, which is the order id returned by
            // createOrder, and ThirdPartyPayAction receives that value.
            val (fee, typeName) = fetchPayType()
            val payment = typeName.asThirdPayment()
            if (payment != ThirdPayment.UNKNOWN) {
                viewModel.mutableEvent.value = PaymentAction.ThirdPartyPayAction(payment, fee)
            } else {
                Logger.tag(TAG)
                Logger.logInfo("Unsupported ThirdPayment ${typeName.getOrNull(0)}")
                viewModel.mutableEvent.value = PaymentAction.NoAction()
            }
        } catch (e: TutorApiException) {
            viewModel.mutableEvent.value = PaymentAction.NoAction()
        } finally {
            // Runs on success, on API failure and on any other thrown exception, so the confirm
            // signal is restored even when an error propagates.
            viewModel.mutableUiState.value = PaymentSignal.ConfirmSignal
        }
    }

    private suspend fun fetchPayType(): Pair<Int, List<String>> {
        val orderId = viewModel.paymentRepo.createOrder(
            CreateOrderParams(viewModel.amount, 1, viewModel.keyFrom)
        )
        // A null type list becomes empty. The order id is looked up for its fee and reported with
        // the pay types.
        return Pair(orderId, viewModel.paymentRepo.getFee(orderId).thirdPartyPayTypes ?: emptyList())
    }

    /**
     * Only the first listed type is compared with ThirdPayment.type, so a later supported type is
     * never chosen; an unmatched name gives UNKNOWN.
     */
    private fun List<String>.asThirdPayment(): ThirdPayment = firstOrNull().let { payType ->
        ThirdPayment.values().firstOrNull { it.type == payType }
    } ?: ThirdPayment.UNKNOWN

    companion object {
        private const val TAG = "Payment_ViewModel"
    }
}
