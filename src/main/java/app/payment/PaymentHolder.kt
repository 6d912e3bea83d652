/*
 * Global nullable slot for one PaymentCallback, exposed to Java as a static field.
 */
package app.payment

object PaymentHolder {
    @JvmField
    var callback: PaymentCallback? = null
}
