package app.common

import android.content.Context
import app.common.resource.TimestampHolder
import app.config.DomainViewModel
import app.context.GsonHelper
import app.context.AppContextHolder
import app.log.Logger
import app.net.retry.NetworkConfig
import com.google.gson.Gson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class OdaNetworkHelper : NetworkConfig {

    /**
     * Stores the server time minus local time, in ms. Null, blank or unparseable input leaves the
     * previous offset unchanged.
     */
    override fun syncServerTime(dateStr: String?) {
        if (dateStr != null && !dateStr.isBlank()) {
            // Locale.US so English day and month names parse on any device locale.
            val simpleDate = SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss z",
                Locale.US
            )
            // The parsed text is read as GMT, which matches the HTTP date format.
            simpleDate.timeZone = TimeZone.getTimeZone("GMT")
            try {
                val date: Date = simpleDate.parse(dateStr)
                TimestampHolder.timestamp =
                    date.time - System.currentTimeMillis()
            } catch (_: ParseException) {
            }

        }

    }

    override val baseUrl: String
        get() = DomainViewModel.domainUrl

    // 返回公共参数的副本
    override val headers: MutableMap<String, String>
        get() = HashMap(SharedState.paramsMap.value)

    override val context: Context
        get() = AppContextHolder.application

    override val gson: Gson
        get() = GsonHelper.getGson()

    override fun onRequest(tag: String, requestUrl: String) {

    }


    override fun onUnauthorized(message: String?) {
        // Clear session data
        SharedState.apiService.value.clearSession()
    }

    override fun onError(code: Throwable, message: String?, statusCode: Int) {
        // 304 Not Modified is not logged as an error.
        if (statusCode != 304) {
            Logger.tag("OdaNetworkHelper")
            Logger.logError(code, message ?: "")
        }
    }
}
