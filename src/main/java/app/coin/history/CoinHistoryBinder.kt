/*
 * Fills payment fragment views from callback results: the coin count on success, and the continue
 * button text on error.
 */
package app.coin.history

import android.view.View

import app.common.resource.ResourceUtils
import app.payment.PaymentCallback
import app.payment.PaymentStrings
import app.payment.binding.PaymentFragmentBinding

class CoinHistoryBinder: PaymentCallback {

    override fun onResult(
        binding: PaymentFragmentBinding,
        count: Int
    ) {
        // Zero still shows the view; only negative counts hide it, and the text is set either way.
        binding.coinCountView.visibility = if (count >= 0) View.VISIBLE else View.GONE
        binding.coinCountView.text = count.toString()
    }

    override fun onError(binding: PaymentFragmentBinding) {
        binding.continueBtn.text =
            ResourceUtils.getString(PaymentStrings.iht_payment_coin_history_title)
    }
}
