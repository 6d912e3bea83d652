/*
 * Each newRun builds a CookieManager over a new PersistentCookieStore on the same application.
 * Cookies can therefore carry from one run to the next only through what the store persists.
 * Cookies are set from the login URI and read for another path on the same host, which their
 * Path=/ covers.
 */
package app.cookie

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PersistentCookieStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val login = URI("https://www.app-online.example/iht-auth/android/third-login")
    private val other = URI("https://www.app-online.example/iht-pix-biz/android/albums")

    /** A cookie manager over a new store, as each run of the app makes one. */
    private fun newRun() = CookieManager(PersistentCookieStore(app), CookiePolicy.ACCEPT_ALL)

    /**
     * Turns the cookies that apply to the other URI into "name=value" strings, in the store's
     * order.
     */
    private fun cookiesSent(manager: CookieManager) = manager.cookieStore.get(other).map { "${it.name}=${it.value}" }

    @Test
    fun cookiesSetInOneRunAreSentInTheNext() {
        newRun().put(login, mapOf("Set-Cookie" to listOf("iht_sid=s1; Path=/; Max-Age=3600")))
        // Set again in a later run: replaced, not listed twice.
        newRun().put(login, mapOf("Set-Cookie" to listOf("iht_sid=s2; Path=/; Max-Age=3600")))
        assertEquals(listOf("iht_sid=s2"), cookiesSent(newRun()))
    }

    @Test
    fun removedCookiesStayRemovedInTheNextRun() {
        // Both cookies are set in one run, so removeAll in the next run has to clear every cookie,
        // not just the last one set.
        newRun().put(login, mapOf("Set-Cookie" to listOf("iht_sid=s1; Path=/", "other=1; Path=/")))
        newRun().cookieStore.removeAll()
        assertEquals(emptyList<String>(), cookiesSent(newRun()))
    }
}
