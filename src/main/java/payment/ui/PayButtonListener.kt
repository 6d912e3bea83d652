/*
 * Handles pay-button clicks by logging the click and then, only when the fragment's view model
 * holds a positive amount, setting the UI state to the cancel signal and launching a pay-type load
 * in the view model's scope.
 */
package payment.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.track.LogExtras
import com.beltavia.payment.model.ModelPaymentFragment
import kotlinx.coroutines.launch
import payment.viewmodel.PayTypeLoader
import app.payment.action.PaymentSignal

class PayButtonListener(
    private val fragment: ModelPaymentFragment
): View.OnClickListener {

    override fun onClick(v: View?) {
        LogExtras().report("/click/PaymentDialog/PayBtn")
        fragment.viewModel.apply {
            // A zero amount, such as the 0 that PaymentViewModel falls back to when no product id
            // is present, leaves the click as logging only.
            if (amount>0){
                mutableUiState.value = PaymentSignal.CancelSignal
                viewModelScope.launch { PayTypeLoader(this@apply).load() }
            }
        }
    }
}
