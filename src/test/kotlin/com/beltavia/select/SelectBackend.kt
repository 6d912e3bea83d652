package com.beltavia.select

import app.context.AppContextHolder
import app.net.retry.NetworkConfig
import app.net.retry.RequestLogger
import org.robolectric.RuntimeEnvironment
import stubs.backend.Account
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Test wiring for the select area: the backend stand-in, the network settings pointing at it and a
 * logged-in user (a session cookie got through the stand-in's login, as the app's login gets it).
 */
object SelectBackend {
    private var ownLogger: NetworkConfig? = null

    /** Leaves the network settings as they were for the other tests. */
    fun reset() {
        if (RequestLogger.logger === ownLogger) RequestLogger.logger = null
        ownLogger = null
    }

    fun login(): Account {
        val base = BackendStandIn.start()
        AppContextHolder.instance = RuntimeEnvironment.getApplication()
        if (RequestLogger.logger == null) ownLogger = testing.BackendNetworkConfig(base).also { RequestLogger.logger = it }
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        val code = UUID.randomUUID().toString()
        val c = URL("$base/iht-auth/android/third-login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"thirdSource":"wechat","token":"$code"}""".toByteArray()) }
        check(c.responseCode in 200..201)
        return BackendStandIn.state.accounts.values.first { it.thirdToken == code }
    }

    /** Runs the main looper until [done] or 10 s pass (network answers arrive on other threads). */
    fun idleUntil(done: () -> Boolean) = check(testing.pumpUntil(10_000, done)) { "timed out" }

    /** Runs a suspend block on the main dispatcher while the main looper is pumped, as the app's main thread would. */
    fun <T> pumping(block: suspend () -> T) = testing.pumping(10_000, block)
}
