/*
 * Callback given the fragment binding plus an integer result, or an error.
 */
package app.payment

import app.payment.binding.PaymentFragmentBinding

interface PaymentCallback {
    fun onResult(binding: PaymentFragmentBinding, result: Int)

    fun onError(binding: PaymentFragmentBinding)
}
