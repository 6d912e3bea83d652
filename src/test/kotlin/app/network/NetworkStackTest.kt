package app.network

import app.common.SharedState
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.context.AppContextHolder
import app.cookie.PersistentCookieStore
import app.net.http.cookie.store.CookieHolder
import app.net.retry.RequestLogger
import com.beltavia.image.download.ImageDownloadRepo
import com.beltavia.image.oss.OssRepo
import com.elmedor.common.network.model.TutorApiException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.http.Body
import retrofit2.http.POST
import stubs.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {

    interface LoginService {
        @POST("/iht-auth/android/third-login")
        suspend fun login(@Body params: Map<String, String>): Map<String, Any>
    }

    /**
     * Delegates everything to a DefaultSessionManager except clearSession, which only counts its
     * calls so the 401 test can check them.
     */
    private class RecordingSessionManager : SessionManager by DefaultSessionManager() {
        var cleared = 0
        override fun clearSession() { cleared++ }
    }

    companion object {
        private val session = RecordingSessionManager()
        /**
         * Filled by the /test/headers handler on each request to it. The header test reads only
         * the latest entry.
         */
        private val seenHeaders = mutableListOf<Map<String, String?>>()
        private var started = false
    }

    @Before
    fun setUp() {
        session.cleared = 0
        // the app's account initializer registers its own session manager at each start
        ServiceLocator.register(SessionManager::class.java, session)
        if (started) return
        started = true
        BackendStandIn.start()
        BackendStandIn.get("/test/headers") { call ->
            seenHeaders += mapOf("_productId" to call.header("_productId"), "User-Agent" to call.header("User-Agent"), "Cookie" to call.header("Cookie"))
            null
        }
        val app = RuntimeEnvironment.getApplication()
        // Once a process, as the Application does at start.
        AppContextHolder.instance = app
        // CookieHolder.instance must exist before the next line, because the default CookieManager
        // is built over it.
        CookieHolder.instance = CookieHolder(PersistentCookieStore(app))
        CookieHandler.setDefault(CookieManager(CookieHolder.instance, CookiePolicy.ACCEPT_ALL))
        RequestLogger.logger = SharedState.networkHelper.value
        // Every request is expected to carry this value as the _productId header, which the header
        // test checks.
        SharedState.paramsMap.value["_productId"] = "51003"
    }

    /** The session stays in the process-wide cookie store otherwise. */
    @After
    fun tearDown() {
        CookieHolder.instance.removeAll()
    }

    private fun login() = runBlocking {
        ServiceFactory.createService(LoginService::class.java).login(mapOf("thirdSource" to "wechat", "token" to "code-of-ann"))
    }

    @Test
    fun uploadAndDownloadThroughSignedUrlsInTheLoggedInSession() = runBlocking {
        login()
        val oss = OssRepo()
        // Asking for one jpg upload authorization must return exactly one, with its signed URL,
        // content type and image id.
        val auth = oss.loadPrivateUploadAuths(1, "jpg").single()
        val photo = byteArrayOf(1, 2, 3, 4)
        oss.uploadResource(auth.url, photo.toRequestBody(auth.contentType.toMediaType()))
        val download = oss.loadPrivateDownloadAuths(listOf(auth.imageId)).single()
        // The bytes downloaded through the signed download URL must equal those uploaded.
        assertArrayEquals(photo, ImageDownloadRepo().download(download.url).bytes())
    }

    @Test
    fun requestsCarryTheCommonHeadersAndTheSessionCookie() = runBlocking {
        login()
        ServiceFactory.client.newCall(okhttp3.Request.Builder().url("${BackendStandIn.baseUrl}/test/headers").build()).execute().close()
        val headers = seenHeaders.last()
        assertEquals("51003", headers["_productId"])
        // Either prefix is accepted, so the test passes in both area builds.
        assertTrue(headers["User-Agent"]!!.startsWith("China.EmojiU") || headers["User-Agent"]!!.startsWith("Oversea.EmojiU"))
        assertTrue(headers["Cookie"]!!.contains("iht_sid="))
    }

    @Test
    fun unauthorizedCallFailsWithTutorApiExceptionAndClearsTheSession() = runBlocking {
        CookieHolder.instance.removeAll()
        val error = runCatching { OssRepo().loadPrivateUploadAuths(1, "jpg") }.exceptionOrNull()
        assertEquals(401, (error as TutorApiException).code)
        // Exactly one clearSession call: the 401 cleared the session once, and the count was reset
        // in setUp.
        assertEquals(1, session.cleared)
    }
}
