package app.account

import android.app.Application
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.context.AppContextHolder
import app.net.retry.RequestLogger
import com.beltavia.login.model.LoginReqParams
import com.beltavia.login.repo.LoginRepo
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/** Starts the backend stand-in, points the network layer at it and hands on the app's account view model. */
object AccountTestSupport {
    lateinit var app: Application
    /** The shared HTTP client keeps the cookie handler of the first test's app (its image loader builds it early). */
    private var cookies: CookieHandler? = null

    fun start(): UserAccountViewModel {
        BackendStandIn.start()
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.instance = app
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        cookies = cookies ?: CookieHandler.getDefault()
        CookieHandler.setDefault(cookies)
        if (RequestLogger.logger == null) RequestLogger.logger = testing.BackendNetworkConfig()
        // the one the account initializer made when the app started (one DataStore per file)
        val session = UserAccountViewModel.instance
        ServiceLocator.register(SessionManager::class.java, session)
        return session
    }

    /** Logs a user in at the stand-in as the WeChat login hands on its code, and loads the session. */
    fun login(session: UserAccountViewModel, token: String): stubs.backend.Account {
        testing.awaitLaunchStep()
        val user = pumping { LoginRepo().login(LoginReqParams("wechatOpen", token, null, null)) }
        check(pumping { session.onThirdPartyLogin(user.isNewRegister) })
        testing.settleUserStore()
        return BackendStandIn.state.accounts.values.single { it.thirdToken == token }
    }

    /** Runs the main looper until [done] holds (or the time is up); returns whether it holds. */
    fun pumpUntil(timeoutMs: Long = 60_000, done: () -> Boolean) = testing.pumpUntil(timeoutMs, done)

    /** Runs a suspend block on the main dispatcher while the main looper is pumped. */
    fun <T> pumping(timeoutMs: Long = 60_000, block: suspend () -> T) = testing.pumping(timeoutMs, block)
}
