/*
 * Closes the coin history fragment when the dismiss view is clicked, recording no event.
 */
package app.coin.history.ui

import android.view.View
import com.beltavia.payment.coin.history.CoinHistoryFragment

class DismissClickListener(val fragment: CoinHistoryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.finish()
    }
}
