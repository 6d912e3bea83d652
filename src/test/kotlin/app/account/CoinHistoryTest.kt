/*
 * Opens the coin history page for an account holding 25 credited entries and checks both the
 * balance and the paged list. The list loads 20 entries first and the last 5 only after it is
 * scrolled to its end.
 */
package app.account

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coin.history.CoinHistoryBinder
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.payment.PaymentHolder
import app.payment.PaymentIds
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.payment.coin.history.CoinHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.AccountRoutes

@RunWith(RobolectricTestRunner::class)
class CoinHistoryTest {
    @Before
    fun setUp() {
        val session = AccountTestSupport.start()
        val account = AccountTestSupport.login(session, "coin-user-" + System.nanoTime())
        // 25 credits of 2 coins each give a balance of 50 coins and 25 history rows.
        repeat(25) { AccountRoutes.addCoins(account, 2, "Created emoji $it") }
        // as IHTChinaApplication installs it
        PaymentHolder.callback = CoinHistoryBinder()
    }

    /**
     * Drops the view model that start registered, so later tests use the default session.
     */
    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    @Test
    fun historyShowsTheBalanceAndLoadsPageByPage() {
        val intent = Intent(AccountTestSupport.app, TranslucentReusingActivity::class.java)
            .putExtra("fragment_name", CoinHistoryFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle())
        val activity = Robolectric.buildActivity(TranslucentReusingActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(PaymentIds.historiesContainer)
        // 20 rows means exactly one page has arrived; more would mean both pages came at once.
        assertTrue("first page", AccountTestSupport.pumpUntil { list.adapter?.itemCount == 20 })
        // The balance view shows 25 × 2 = 50.
        assertEquals("50", activity.findViewById<TextView>(PaymentIds.coinCountView).text.toString())
        // scrolling to the end loads the second (last) page
        list.smoothScrollToPosition(19)
        // 25 rows means the second page held the 5 entries that remained.
        assertTrue("second page", AccountTestSupport.pumpUntil { list.adapter?.itemCount == 25 })
    }
}
