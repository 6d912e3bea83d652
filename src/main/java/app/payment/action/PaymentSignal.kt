/*
 * A closed set of two data-free signals: confirm or cancel.
 */
package app.payment.action

sealed interface PaymentSignal {
    object ConfirmSignal: PaymentSignal
    object CancelSignal: PaymentSignal
}
