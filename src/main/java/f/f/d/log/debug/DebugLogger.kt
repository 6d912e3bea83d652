/*
 * Writes each message to the app log, then uploads it as a "Debug" log with priority by level:
 * error P2, warn P1, debug P0. Extras set with put build up until the next level call, which sends
 * and clears them.
 */
package f.f.d.log.debug

import android.util.ArrayMap
import app.log.Logger as AppLogger
import com.elmedor.android.common.log.model.CommonLogPriority
import common.log.CommonLogBuilder
import common.log.CommonLogger

internal class DebugLogger(private val commonExtras: Map<String, String>) : Logger {

    val extras = ArrayMap<String, String>()

    override fun error(url: String) {
        AppLogger.tag("DebugLogger")
        AppLogger.logWarning("$url:$extras")
        dispatch(CommonLogPriority.P2, url)
    }

    override fun warn(url: String) {
        AppLogger.tag("DebugLogger")
        AppLogger.logInfo("$url:$extras")
        dispatch(CommonLogPriority.P1, url)
    }

    override fun debug(url: String) {
        AppLogger.tag("DebugLogger")
        AppLogger.logDebug("$url:$extras")
        dispatch(CommonLogPriority.P0, url)
    }

    override fun put(key: String, o: Any?): Logger {
        extras[key] = o.toString()
        return this
    }

    fun dispatch(level: CommonLogPriority, url: String) {
        val urlLogBuilder = CommonLogBuilder.UrlLogBuilder(url)
        urlLogBuilder.builder.category = "Debug"
        urlLogBuilder.builder.priority = level
        extrasProvider?.invoke()?.forEach {
            urlLogBuilder.addExtra(it.key, it.value)
        }
        // Constructor extras go after the global provider's entries and before the put values.
        // Unlike the put values, they are never cleared.
        commonExtras.keys.forEach { key -> urlLogBuilder.addExtra(key, commonExtras[key] ?: "null") }
        extras.keys.forEach { key -> urlLogBuilder.addExtra(key, extras[key] ?: "null") }
        extras.clear()
        CommonLogger.log(urlLogBuilder.builder)
    }


    companion object {
        /**
         * Global hook read on every dispatch here and in LogExtras.report; null means no shared
         * extras.
         */
        var extrasProvider: (() -> ArrayMap<String, String>)? = null
    }
}
