/*
 * Models plan loading as either not yet loaded or holding loaded sale plan items.
 */
package payment.plan

import com.beltavia.payment.model.models.SalePlanItem

sealed interface PlanState {

    object Initial: PlanState

    class Loaded(
        val items: List<SalePlanItem>,
    ): PlanState
}
