/*
 * Selection callback that marks index 1 as the chosen plan type and sets the view model's amount
 * to the item's product id.
 */
package payment.ui

import com.beltavia.payment.model.ModelPaymentFragment
import com.beltavia.payment.model.models.SalePlanItem

class SelectPlanType1(
    private val fragment: ModelPaymentFragment,
    private val item: SalePlanItem
): () -> Unit {

    override fun invoke() {
        fragment.viewModel.apply {
            mutableSelectedType.value = 1
            amount = item.productId
        }
    }
}
