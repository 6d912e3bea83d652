package app.network.interceptor

import app.net.retry.RequestLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a GET that failed on the connection (not on an HTTP status) up to [MAX_RETRIES] times;
 * the last failure is reported and thrown.
 */
object RetryInterceptor : Interceptor {

    private const val MAX_RETRIES = 2

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retries = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (request.method != "GET" || retries++ >= MAX_RETRIES || chain.call().isCanceled()) {
                    RequestLogger.logger?.onError(e, request.url.toString(), -1)
                    throw e
                }
            }
        }
    }
}
