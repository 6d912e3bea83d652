package com.beltavia.select

import app.context.AppContextHolder
import app.net.retry.NetworkConfig
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import stubs.backend.Account
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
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
        // Through the app's own client, so the session cookie lands in the jar its requests send.
        val body = """{"thirdSource":"wechat","token":"$code"}""".toRequestBody("application/json".toMediaType())
        ServiceFactory.client.newCall(Request.Builder().url("$base/iht-auth/android/third-login").post(body).build())
            .execute().use { check(it.isSuccessful) }
        return BackendStandIn.state.accounts.values.first { it.thirdToken == code }
    }

    /** Runs the main looper until [done] or 60 s pass (network answers arrive on other threads; a loaded machine is slow). */
    fun idleUntil(done: () -> Boolean) = check(testing.pumpUntil(60_000, done)) { "timed out" }

    /** Runs a suspend block on the main dispatcher while the main looper is pumped, as the app's main thread would. */
    fun <T> pumping(block: suspend () -> T) = testing.pumping(60_000, block)
}
