/*
 * Base view model for payment screens that shows read-only state flows to observers, while
 * PayTypeLoader and PayResultHandler write the mutable ones. Subclasses begin a payment through
 * startPayment. The repository and session manager are built on first use.
 */
package payment.viewmodel

import androidx.lifecycle.ViewModel
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.business.common.model.PayResult
import com.beltavia.payment.base.repo.PaymentRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.payment.action.PaymentAction
import app.payment.action.PaymentSignal

abstract class PaymentViewModel(var keyFrom: String? = null) : ViewModel() {
    /**
     * Order amount passed to createOrder; it stays 0 unless it is set before loadPayTypes runs.
     */
    var amount = 0

    internal val mutableUiState = MutableStateFlow<PaymentSignal>(PaymentSignal.ConfirmSignal)
    val uiState: StateFlow<PaymentSignal> = mutableUiState

    /**
     * Starts at ResetAction; as a StateFlow it keeps only the latest event, so a collector may see
     * the newest value rather than every one.
     */
    internal val mutableEvent = MutableStateFlow<PaymentAction>(PaymentAction.ResetAction)
    val event: StateFlow<PaymentAction> = mutableEvent

    abstract fun startPayment(): Job

    protected suspend fun loadPayTypes() =
        PayTypeLoader(this).load()

    suspend fun handlePayResult(result: PayResult) =
        PayResultHandler(result, this).handle()

    internal val paymentRepo: PaymentRepo by lazy { PaymentRepo() }
    /**
     * Resolved from ServiceLocator on first access, then reused for the life of this view model.
     */
    internal val sessionManager: SessionManager by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }
}
