/*
 * Turns a finished payment result into a follow-up event on the view model. A canceled result
 * stops at once, and two result kinds first call refreshInterest. The generate-right check then
 * picks between dismissal and no action.
 */
package payment.viewmodel

import com.beltavia.business.common.model.PayResult
import app.payment.action.PaymentAction

internal class PayResultHandler(
    private val result: PayResult,
    private val viewModel: PaymentViewModel,
) {

    suspend fun handle() {
        // A canceled payment leaves both flows untouched.
        if (result == PayResult.CANCELED) return

        // Results with ordinal 1 and 2 retry the gateway check 6 and 3 times before the final check
        when (result.ordinal) {
            1 -> {
                viewModel.sessionManager.refreshInterest(6) {
                    viewModel.sessionManager.hasGenerateRight()
                }
            }
            2 -> {
                viewModel.sessionManager.refreshInterest(3) {
                    viewModel.sessionManager.hasGenerateRight()
                }
            }
        }

        val loggedIn = viewModel.sessionManager.hasGenerateRight()

        // Dismisses when the right is held or the payment succeeded; otherwise it sends NoAction,
        // except for TOASTED_FAILED, which emits nothing.
        if (!loggedIn && result != PayResult.SUCCESS) {
            if (result != PayResult.TOASTED_FAILED) {
                viewModel.mutableEvent.value = PaymentAction.NoAction()
            }
        } else {
            viewModel.mutableEvent.value = PaymentAction.DismissAction
        }
    }
}
