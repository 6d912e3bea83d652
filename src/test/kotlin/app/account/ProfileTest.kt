/*
 * Opens the profile page for a logged-in user and follows it through logout. The login entry and
 * the delete button track the session: while logged in, the entry reads logout and delete shows.
 * After the tap the home page starts, the session and cookies are cleared, the server refuses the
 * profile, and the page returns to its logged-out look.
 */
package app.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.startup.AppInitializer
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.profile.ViewIds
import app.router.Router
import art.pixpi.emojiu.R
import com.beltavia.home.HomeActivity
import com.beltavia.profile.ProfileInitializer
import java.net.CookieHandler
import java.net.CookieManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    @Test
    fun theProfileFollowsTheSessionAndLogsOut() {
        val session = AccountTestSupport.start()
        AccountTestSupport.login(session, "profile-user-" + System.nanoTime())
        val app = AccountTestSupport.app
        AppInitializer.getInstance(app).initializeComponent(ProfileInitializer::class.java)
        // as HomeInitializer registers the home page
        Router.register("iht://homepage", "com.beltavia.home.home.HomeFragment", HomeActivity::class.java)
        // !! fails the test if the route yields no intent.
        val intent = Router.buildIntent(app, "iht://profile", 0, null)!!
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val entry = page.findViewById<TextView>(ViewIds.loginEntry)
        val delete = page.findViewById<View>(ViewIds.deleteAccountBtn)
        // The entry reads logout only once the page has the logged-in session.
        assertTrue(AccountTestSupport.pumpUntil { entry.text == app.getString(R.string.iht_profile_logout) })
        assertEquals(View.VISIBLE, delete.visibility)

        entry.performClick()
        // peek leaves the start in place for the next line to take.
        assertTrue(AccountTestSupport.pumpUntil { shadowOf(page).peekNextStartedActivity() != null })
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // By the time the home page has started, the session is logged out.
        assertFalse(AccountTestSupport.pumping { session.isLoggedIn() })
        // the session cookie is gone and the server no longer knows this client
        assertTrue((CookieHandler.getDefault() as CookieManager).cookieStore.cookies.isEmpty())
        // With no cookie left, the profile refresh fails.
        assertFalse(AccountTestSupport.pumping { session.refreshUserProfile() })
        // the logout broadcast turns the page back to its logged-out state
        assertTrue(AccountTestSupport.pumpUntil { entry.text == app.getString(R.string.iht_profile_login) })
        assertEquals(View.GONE, delete.visibility)
    }
}
