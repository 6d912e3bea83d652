package app.account

import android.view.View
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.ViewIds
import app.router.Router
import app.ui.dialog.impl.ConfirmDialog
import com.beltavia.home.HomeActivity
import com.beltavia.profile.account.DeleteAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Account
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private lateinit var session: UserAccountViewModel
    private lateinit var account: Account

    @Before
    fun setUp() {
        session = AccountTestSupport.start()
        // Each test gets a new account, so one test's deletion touches no other test.
        account = AccountTestSupport.login(session, "delete-user-" + System.nanoTime())
        // as HomeInitializer registers the home page
        Router.register("iht://homepage", "com.beltavia.home.home.HomeFragment", HomeActivity::class.java)
    }

    @After
    fun tearDown() {
        // Restores the backend address even when the failure test stops before its own restore.
        System.setProperty("pixpi.backend.url", BackendStandIn.baseUrl)
        ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())
    }

    /** Opens the delete page, taps delete and confirms in the dialog that shows. */
    private fun confirmDelete(): DeleteAccountActivity {
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        activity.findViewById<View>(ViewIds.deleteAccountBtn).performClick()
        // The cast fails the test if the latest dialog is not a ConfirmDialog.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue("the confirmation dialog shows", dialog.isShowing)
        dialog.binding.positiveBtn.performClick()
        return activity
    }

    @Test
    fun deletingRemovesTheAccountLogsOutAndGoesHome() {
        val activity = confirmDelete()
        // peek waits for the next start without taking it, so the next line can still read it.
        assertTrue(AccountTestSupport.pumpUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(BackendStandIn.state.accounts.containsKey(account.id))
        assertFalse(AccountTestSupport.pumping { session.isLoggedIn() })
    }

    @Test
    fun aFailedDeleteKeepsTheUserLoggedIn() {
        // the server can't be reached
        System.setProperty("pixpi.backend.url", "http://127.0.0.1:9")
        val activity = confirmDelete()
        // the app reports the failed request to its log collector
        assertTrue(AccountTestSupport.pumpUntil { stubs.backend.PlatformRoutes.logs.any { it.second.comment == "DeleteAccount/Failed" } })
        assertNull("no way home", shadowOf(activity).nextStartedActivity)
        // When the request fails, neither the account at the server nor the session changes.
        assertTrue(BackendStandIn.state.accounts.containsKey(account.id))
        // Set back before the session is asked, so nothing after this point sees the unreachable
        // address.
        System.setProperty("pixpi.backend.url", BackendStandIn.baseUrl)
        assertTrue("still logged in", AccountTestSupport.pumping { session.isLoggedIn() })
    }
}
