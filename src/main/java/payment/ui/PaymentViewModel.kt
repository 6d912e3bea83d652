/*
 * Loads recommended sale plans for the payment screen and publishes them through three state
 * flows: load status, the plan list and the selected plan index. startPayment marks loading,
 * fetches from the repository and keeps only qualifying plans. It then either marks failure, or
 * shows content, resets the selection to the first plan, sets amount to that plan's product id and
 * publishes the list. Selection callbacks write mutableSelectedType and amount directly
 * afterwards.
 */
package payment.ui

import androidx.lifecycle.viewModelScope
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.payment.model.repo.ModelPaymentRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import payment.plan.PlanState
import payment.viewmodel.PaymentViewModel as BasePaymentViewModel

class PaymentViewModel(
    keyfrom: String? = null,
): BasePaymentViewModel(keyfrom){
    private val mutableLoadState = MutableStateFlow(IhtLoadState.LOADING)
    val loadState: SharedFlow<IhtLoadState> = mutableLoadState
    private val mutablePlanState = MutableStateFlow<PlanState>(PlanState.Initial)
    val planState: SharedFlow<PlanState> = mutablePlanState
    /**
     * Left public and mutable so selection callbacks can set the index; 0 means the first plan in
     * the loaded list.
     */
    val mutableSelectedType = MutableStateFlow(0)
    val selectedType: SharedFlow<Int> = mutableSelectedType

    private val repo by lazy {
        ModelPaymentRepo()
    }

    override fun startPayment(): Job {
        return viewModelScope.launch {
            try {
                mutableLoadState.value = IhtLoadState.LOADING
                val planInfo = repo.loadSalePlanRecommendInfo()
                // Only consumable plans with a non-blank amount are offered
                val consumablePlanList = planInfo.planList
                    ?.filter {
                        it.type.equals("consumable") && !it.amount.isNullOrBlank()
                    }
                // A missing planList and a list emptied by the filter both end as FAILED, leaving
                // the plan state unchanged.
                if (consumablePlanList.isNullOrEmpty()) {
                    mutableLoadState.value = IhtLoadState.FAILED
                } else {
                    mutableLoadState.value = IhtLoadState.SHOW_CONTENT
                    mutableSelectedType.value = 0
                    amount = consumablePlanList.firstOrNull()
                        ?.productId ?: 0
                    mutablePlanState.value = PlanState.Loaded(consumablePlanList)
                }
            } catch (e: TutorApiException) {
                mutableLoadState.value = IhtLoadState.FAILED

            }
        }
    }
}
