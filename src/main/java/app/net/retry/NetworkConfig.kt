package app.net.retry

import android.content.Context
import com.google.gson.Gson

/**
 * What the network layer needs from the app: set into [RequestLogger.logger]
 * (the app's implementation is app.common.OdaNetworkHelper).
 */
interface NetworkConfig {
    val baseUrl: String
    val headers: MutableMap<String, String>
    val context: Context
    val gson: Gson

    /** Takes the server's Date header to keep the server-time offset. */
    fun syncServerTime(dateStr: String?)

    fun onRequest(tag: String, requestUrl: String)

    /** A 401: the session is no longer valid. */
    fun onUnauthorized(message: String?)

    fun onError(code: Throwable, message: String?, statusCode: Int)
}
