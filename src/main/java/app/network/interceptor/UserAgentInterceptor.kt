package app.network.interceptor

import app.config.AppConfig
import app.net.retry.RequestLogger
import com.beltavia.environment.Area
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent (the same product names as the web pages use) with every request.
 */
object UserAgentInterceptor : Interceptor {

    private val userAgent by lazy {
        val product = if (AppConfig.area == Area.CHINA) "China.EmojiU.Pixpi.Art.ELMEDOR.YuanFuDao"
        else "Oversea.EmojiU.Pixpi.Ai.ODAEDU.YuanFuDao"
        val version = RequestLogger.logger?.context?.let {
            runCatching { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.getOrNull()
        }
        "$product/${version ?: ""}"
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
