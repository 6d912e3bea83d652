package app.network.interceptor

import app.net.retry.RequestLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common parameters of [app.net.retry.NetworkConfig.headers] to every request, reports it,
 * takes the server time from the answer and reports error statuses.
 */
object RequestHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val config = RequestLogger.logger ?: return chain.proceed(chain.request())
        val builder = chain.request().newBuilder()
        config.headers.forEach { (name, value) -> builder.header(name, value) }
        val request = builder.build()
        val url = request.url.toString()
        config.onRequest("RequestHeaderInterceptor", url)
        val response = chain.proceed(request)
        config.syncServerTime(response.header("Date"))
        if (!response.isSuccessful) {
            config.onError(IOException("HTTP ${response.code} ${request.method} $url"), url, response.code)
        }
        return response
    }
}
