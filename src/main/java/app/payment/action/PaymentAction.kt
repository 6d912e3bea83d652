/*
 * A closed set of actions a payment flow can take; only the third-party pay action carries data, a
 * payment and its order id.
 */
package app.payment.action

import com.beltavia.business.common.model.ThirdPayment

sealed interface PaymentAction {
    class NoAction: PaymentAction

    object DismissAction: PaymentAction

    object ResetAction: PaymentAction

    class ThirdPartyPayAction(
        val thirdPayment: ThirdPayment,
        val orderId: Int
    ): PaymentAction
}
