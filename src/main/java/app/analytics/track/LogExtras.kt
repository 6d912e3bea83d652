/*
 * Collects string extras for one event and sends them as a P0 log in the "frog" category through
 * CommonLogger. The put calls chain, and report empties the map afterwards, so an instance can be
 * reused.
 */
package app.analytics.track

import android.util.ArrayMap
import com.elmedor.android.common.log.model.CommonLogPriority
import common.log.CommonLogBuilder
import common.log.CommonLogger
import f.f.d.log.debug.DebugLogger

class LogExtras {

    val extras = ArrayMap<String, String>()

    fun put(key: String, o: Any?): LogExtras {
        // A null value is stored as the text "null".
        extras[key] = o.toString()
        return this
    }

    fun report(url: String, autoSize: Boolean = false) {
        val urlLogBuilder = CommonLogBuilder.UrlLogBuilder(url)
        urlLogBuilder.builder.category = "frog"
        urlLogBuilder.builder.priority = CommonLogPriority.P0
        DebugLogger.extrasProvider?.invoke()?.forEach {
            urlLogBuilder.addExtra(it.key, it.value)
        }
        extras.keys.forEach { key -> urlLogBuilder.addExtra(key, extras[key] ?: "null") }
        extras.clear()
        CommonLogger.log(urlLogBuilder.builder)
    }
}
