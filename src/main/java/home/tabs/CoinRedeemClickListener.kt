/*
 * Turns every click, whatever the view, into a coin-redeem tab selection on the fragment's view
 * model.
 */
package home.tabs

import android.view.View
import com.beltavia.business.common.model.HomeTab
import com.beltavia.home.home.HomeFragment

class CoinRedeemClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.selectTab(HomeTab.COIN_REDEEM)
    }
}
