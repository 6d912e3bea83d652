/*
 * Handles the add-coin button by recording a click event on the fragment and then closing it.
 */
package app.coin.history.ui

import android.view.View
import com.beltavia.payment.coin.history.CoinHistoryFragment

class AddCoinClickListener(val fragment: CoinHistoryFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.trackEvent("/click/CoinHistoryDialog/AddCoinBtn")
        fragment.finish()
    }
}
