/*
 * Turns an activity result into a PayResult and hands it to the owner's payment view model.
 */
package payment.viewmodel

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.beltavia.business.common.model.PayResult
import kotlinx.coroutines.launch

// 支付结果观察者
class PayResultObserver(private val owner: PaymentFragmentHelper) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = owner.viewModel
        // The first enum entry with the same result code wins; a code that no entry declares
        // becomes UNKNOWN.
        val payResult = PayResult.values().find {
            it.resultCode == result.resultCode
        } ?: PayResult.UNKNOWN
        viewModel.viewModelScope.launch { viewModel.handlePayResult(payResult) }
    }
}
