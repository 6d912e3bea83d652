/*
 * Checks under Robolectric how push ties the device's registration id to the logged-in account,
 * and which pushed messages send the go-home broadcast. The first test logs in over HTTP to the
 * backend that BackendStandIn.start() gives, installs the hand-made Session as the SessionManager,
 * and starts push. It then drives push with local "login" broadcasts and a logout. The second test
 * hands messages straight to PushMessageReceiver and records which go-home broadcasts arrive. The
 * ServiceLocator's SessionManager and RequestLogger.logger are process-wide, so they are captured
 * when the test instance is built and put back after each test.
 */
package app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.broadcast.LocalBroadcastHelper
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.common.paging.TaskStatus
import app.context.AppContextHolder
import app.net.retry.RequestLogger
import app.push.china.viewmodel.ChinaPushViewModel
import com.beltavia.push.china.ChinaPushInitializer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import app.network.ServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import testing.BackendNetworkConfig
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ChinaPushTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so this reads whatever was registered
     * before the test replaces it, and restore() registers it again.
     */
    private val sessionBefore = ServiceLocator.resolve(SessionManager::class.java)
    private val networkBefore = RequestLogger.logger

    @After
    fun restore() {
        ServiceLocator.register(SessionManager::class.java, sessionBefore)
        RequestLogger.logger = networkBefore
    }

    @Test
    fun tokenIsBoundOnLoginAndUnboundOnLogout() {
        val backend = BackendStandIn.start()
        AppContextHolder.instance = app
        // The JVM-wide default cookie handler is set only when none exists, so a handler left by
        // an earlier test stays in place.
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        // RequestLogger.logger is likewise filled only when empty, here with a config built from
        // the backend address; restore() later resets it to the value captured at construction.
        if (RequestLogger.logger == null) RequestLogger.logger = BackendNetworkConfig(backend)
        val login = """{"thirdSource":"wechatOpen","token":"push-code"}""".toRequestBody("application/json".toMediaType())
        // The login runs over HTTP first so the backend holds the account; only the response is
        // closed, and its body is never read.
        ServiceFactory.client.newCall(Request.Builder().url("$backend/iht-auth/android/third-login").post(login).build()).execute().close()
        // login gives a pair whose first element is the account for this source and code. Its id
        // becomes the session's user id, and its pushTokens set is what the assertions watch.
        val account = BackendStandIn.state.login("wechatOpen", "push-code").first
        val session = Session(account.id)
        ServiceLocator.register(SessionManager::class.java, session)

        ChinaPushInitializer().create(app)
        ChinaPushViewModel.init()
        val regId = waitFor { ChinaPushViewModel.instance.userAlias }

        // not logged in yet: nothing is bound
        LocalBroadcastHelper.dispatch("login", app)
        // Runs the queued main-looper work so any handling of the broadcast has finished. Without
        // it, the assertFalse could pass only because nothing had run yet.
        idle()
        assertFalse(account.pushTokens.contains(regId))

        // The same broadcast is sent again, now with isLoggedIn() true. Binding then sets the push
        // client's user account to the account id and adds regId to the account's tokens.
        session.loggedIn = true
        LocalBroadcastHelper.dispatch("login", app)
        assertEquals(account.id.toString(), waitFor { MiPushClient.getUserAccount(regId) })
        assertEquals(setOf(regId), account.pushTokens)

        // Session.logout runs every hook added through addLogoutAction before clearing loggedIn.
        // Unbinding therefore comes from a hook that push registered, so both the token and the
        // user account are expected to be gone.
        runBlocking { session.logout() }
        // takeIf returns null while the set still has entries, which keeps waitFor polling until
        // the set is empty.
        waitFor { account.pushTokens.isEmpty().takeIf { it } }
        assertEquals(null, MiPushClient.getUserAccount(regId))
    }

    @Test
    fun homepagePushSendsTheGoHomeBroadcastAndOthersDoNot() {
        AppContextHolder.instance = app
        ChinaPushInitializer().create(app)
        val received = mutableListOf<String>()
        // Collects the action of every go-home broadcast sent through the local broadcast manager,
        // in arrival order.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent.action!! }
        }, IntentFilter("received_go_home_push"))

        // An arrived message whose nativeUrl is not the homepage must not broadcast. idle() runs
        // first so that a posted broadcast would already be counted.
        PushMessageReceiver.deliver(app, PushMessageReceiver.TYPE_ARRIVED, MiPushMessage("m1", """{"nativeUrl":"native://album/list"}"""))
        idle()
        assertEquals(emptyList<String>(), received)
        PushMessageReceiver.deliver(app, PushMessageReceiver.TYPE_PASS_THROUGH, MiPushMessage("m2", """{"nativeUrl":"native://homepage?home_tab=me"}"""))
        idle()
        assertEquals(listOf("received_go_home_push"), received)
    }

    /**
     * Runs every task queued on the Robolectric main looper whose time has come.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A session with just what push uses: logged-in state, user id, and the hooks run before logout. */
    private class Session(private val userId: Int) : SessionManager {
        var loggedIn = false
        // Hooks are kept in registration order, and logout runs each of them in turn.
        private val beforeLogout = mutableListOf<suspend () -> Unit>()
        override suspend fun isLoggedIn() = loggedIn
        override suspend fun getUserId() = userId
        override fun addLogoutAction(action: suspend () -> Unit) { beforeLogout += action }
        override suspend fun logout() { beforeLogout.forEach { it() }; loggedIn = false }
        override suspend fun hasUserAgreed() = true
        override suspend fun hasGenerateRight() = false
        override suspend fun refreshUserProfile() = false
        override suspend fun onThirdPartyLogin(isNewRegister: Boolean) = false
        override suspend fun getNickname(): String? = null
        override suspend fun getAvatar(): String? = null
        override suspend fun getCoinCount() = 0
        // Throws, so any call to getTaskState during the push flow fails the test.
        override suspend fun getTaskState(): TaskStatus = throw UnsupportedOperationException()
        override suspend fun isModelCreated() = false
        override suspend fun refreshInterest(retries: Int, until: suspend () -> Boolean) {}
        override fun clearSession() {}
        override fun getSessionState() = 0
    }
}
