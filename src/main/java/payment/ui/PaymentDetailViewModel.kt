/*
 * Binds a payment fragment and this package's PaymentViewModel to PaymentFragmentHelper without
 * adding behaviour.
 */
package payment.ui

import com.beltavia.payment.model.ModelPaymentFragment
import payment.viewmodel.PaymentFragmentHelper

class PaymentDetailViewModel(
    fragment: ModelPaymentFragment,
    viewModel: PaymentViewModel,
): PaymentFragmentHelper(fragment, viewModel)
