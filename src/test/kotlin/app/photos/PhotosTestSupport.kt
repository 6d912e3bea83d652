package app.photos

import app.context.AppContextHolder
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/** Starts the backend stand-in, points the network layer at it and logs a user in. */
object PhotosTestSupport {

    fun start(user: String = "photos-user"): String {
        val url = BackendStandIn.start()
        AppContextHolder.instance = RuntimeEnvironment.getApplication()
        // A fresh process has no image loader yet; an earlier test's one holds that test's app.
        coil.Coil.setImageLoader(coil.ImageLoader(RuntimeEnvironment.getApplication()))
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        RequestLogger.logger = testing.BackendNetworkConfig()
        val body = """{"thirdSource":"wechat","token":"$user"}""".toRequestBody("application/json".toMediaType())
        ServiceFactory.client.newCall(Request.Builder().url("$url/iht-auth/android/third-login").post(body).build())
            .execute().close()
        return url
    }
}

/** Photos drawn for the face check, saved as JPEG files the way a camera leaves them. */
object TestPhotos {
    private fun canvas(w: Int, h: Int, background: Int, block: android.graphics.Canvas.() -> Unit): android.graphics.Bitmap =
        android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888).also {
            android.graphics.Canvas(it).apply { drawColor(background); block() }
        }

    private fun android.graphics.Canvas.face(cx: Float, cy: Float, rx: Float, ry: Float) {
        val p = android.graphics.Paint().apply { isAntiAlias = true }
        p.color = android.graphics.Color.rgb(224, 172, 140)
        drawOval(cx - rx, cy - ry, cx + rx, cy + ry, p)
        p.color = android.graphics.Color.rgb(50, 40, 30)
        drawCircle(cx - rx * 0.35f, cy - ry * 0.25f, rx * 0.12f, p)
        drawCircle(cx + rx * 0.35f, cy - ry * 0.25f, rx * 0.12f, p)
        drawRect(cx - rx * 0.3f, cy + ry * 0.4f, cx + rx * 0.3f, cy + ry * 0.5f, p)
    }

    fun oneFace(w: Int = 960, h: Int = 720) = canvas(w, h, android.graphics.Color.rgb(48, 96, 192)) { face(w / 2f, h / 2f, w * 0.16f, h * 0.28f) }
    fun twoFaces() = canvas(960, 720, android.graphics.Color.rgb(48, 96, 192)) { face(260f, 360f, 120f, 170f); face(700f, 360f, 120f, 170f) }
    fun landscape() = canvas(960, 720, android.graphics.Color.rgb(90, 150, 230)) {
        drawRect(0f, 400f, 960f, 720f, android.graphics.Paint().apply { color = android.graphics.Color.rgb(60, 160, 60) })
    }

    fun save(bitmap: android.graphics.Bitmap, name: String): app.common.model.MediaImage {
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg")
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        return app.common.model.MediaImage(0, file.name, file.absolutePath, bitmap.width, bitmap.height)
    }
}

/** Runs a suspend block while the (paused) main looper is pumped, as the app's main thread would. The time limit only
 * stops a hung test: a slow machine must not fail it. */
fun <T> pumping(timeoutMs: Long = 600_000, block: suspend () -> T) = testing.pumping(timeoutMs, block)
