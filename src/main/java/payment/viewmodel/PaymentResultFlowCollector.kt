/*
 * Collects payment signals while the fragment is at least STARTED. ConfirmSignal hides the loading
 * indicator, and CancelSignal shows it with the paying message.
 */
package payment.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.ResourceUtils
import app.payment.PaymentStrings
import app.payment.action.PaymentSignal
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

suspend fun collectPaymentResult(
    owner: PaymentFragmentHelper,
    flow: SharedFlow<PaymentSignal>,
    fragment: BaseFragment
) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    flow.collect { signal ->
        when (signal) {
            PaymentSignal.ConfirmSignal -> owner.fragment.dismissLoading()
            PaymentSignal.CancelSignal -> owner.fragment.showLoading(
                ResourceUtils.getString(
                    PaymentStrings.iht_model_payment_paying
                )
            )
        }
    }
}
