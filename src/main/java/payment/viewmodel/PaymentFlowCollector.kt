/*
 * Collects payment actions and turns each one into UI work. ResetAction is ignored, and NoAction
 * shows a deduplicated failure toast. DismissAction finishes the fragment with RESULT_OK and logs
 * success. ThirdPartyPayAction opens the payment's router URL and waits for a result.
 */
package payment.viewmodel

import android.app.Activity
import android.os.Bundle
import app.analytics.track.LogExtras
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.payment.PaymentStrings
import app.account.finishWithResult
import payment.ui.PaymentDetailViewModel
import app.payment.action.PaymentAction
import app.router.Router
import kotlinx.coroutines.flow.SharedFlow

/**
 * A SharedFlow never completes, so this call suspends until its coroutine is cancelled.
 */
suspend fun collectPaymentFlow(
    owner: PaymentFragmentHelper,
    flow: SharedFlow<PaymentAction>
): Unit = flow.collect { action ->
    when (action) {
        is PaymentAction.ResetAction -> {}
        is PaymentAction.NoAction -> ToastDeduper.showToastOnce(
            AppContextHolder.instance,
            ResourceUtils.getString(
                PaymentStrings.iht_model_payment_failed
            )
        )
        is PaymentAction.DismissAction -> {
            // DismissAction requires owner to be a PaymentDetailViewModel; any other helper throws
            // ClassCastException here.
            val detailViewModel = owner as PaymentDetailViewModel
            detailViewModel.fragment.finishWithResult(Activity.RESULT_OK)
            LogExtras().report("/event/ModelPayment/Success")
        }
        is PaymentAction.ThirdPartyPayAction -> {
            val bundle = Bundle().apply {
                putInt("third_payment_order_id", action.orderId)
            }
            // Starting through resultLauncher sends the returned result to PayResultObserver.
            Router.startFromFragment(
                owner.fragment,
                action.thirdPayment.routerUrl(),
                owner.resultLauncher,
                bundle
            )
        }
    }
}
