package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.payment.model.balance.BalancePaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Account
import stubs.backend.AccountRoutes

@RunWith(RobolectricTestRunner::class)
class BalancePaymentTest {
    private lateinit var session: UserAccountViewModel
    private lateinit var account: Account

    @Before
    fun setUp() {
        session = AccountTestSupport.start()
        // The nanoTime suffix gives each test its own account and WeChat token.
        account = AccountTestSupport.login(session, "balance-user-" + System.nanoTime())
    }

    /**
     * start registered the view model as the SessionManager, so later tests get the default one
     * again.
     */
    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    /** Opens iht://payment/model/balance as the router does and waits until the page closes. */
    private fun pay(): ActivityController<TranslucentReusingActivity> {
        val intent = Intent(AccountTestSupport.app, TranslucentReusingActivity::class.java)
            .putExtra("fragment_name", BalancePaymentFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle().apply { putString("keyfrom", "test") })
        val controller = Robolectric.buildActivity(TranslucentReusingActivity::class.java, intent).setup()
        assertTrue(AccountTestSupport.pumpUntil { controller.get().isFinishing })
        return controller
    }

    /**
     * The order map is shared by all accounts, so only this account's orders are counted.
     */
    private fun orders() = AccountRoutes.orders.values.filter { it.accountId == account.id }

    @Test
    fun tooFewCoinsLeaveTheModelUnpaid() {
        account.coins = 10
        val activity = pay().get()
        // With too few coins the page closes cancelled, and neither the coins nor the pay status
        // change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(10, account.coins)
        assertEquals("notPaid", account.payModelStatus)
        assertFalse(AccountTestSupport.pumping { session.refreshInterest(1) { false }; session.hasGenerateRight() })
    }

    @Test
    fun enoughCoinsPayTheModelOnceAcrossResumes() {
        // From 120 coins a single payment leaves 70, so the model costs 50 here.
        account.coins = 120
        val controller = pay()
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // Pausing and resuming the page must not start a second payment; settled waits on its
        // single fragment.
        controller.pause().resume()
        assertTrue("no second payment runs", testing.settled(controller.get().supportFragmentManager.fragments.single()))
        assertEquals(70, account.coins)
        assertEquals(1, orders().count { it.paid })
        // Exactly one order exists, and it is the paid one.
        assertEquals(1, orders().size)
        assertTrue("the right to generate", AccountTestSupport.pumping { session.refreshInterest(1) { false }; session.hasGenerateRight() })
    }
}
