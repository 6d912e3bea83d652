/*
 * Builds a LogItem from a name, a category, a priority and string extras; the private constructor
 * is reached through the nested UrlLogBuilder, which also collects the extras.
 */
package common.log

import com.elmedor.android.common.log.model.CommonLogPriority
import com.elmedor.android.common.log.model.LogItem

class CommonLogBuilder private constructor(private val name: String) {

    private val extras = mutableMapOf<String, String>()
    var category = ""
    var priority = CommonLogPriority.P1

    fun build(): LogItem {
        // A caller-supplied reserved key throws here instead of being silently overwritten below.
        if (extras.containsKey("_category")) {
            throw IllegalArgumentException("Common log extra key '_category' is shadowed.")
        }
        if (extras.containsKey("_priority")) {
            throw IllegalArgumentException("Common log extra key '_priority' is shadowed.")
        }
        // build writes into extras, so a second build on the same builder throws on the
        // now-present _category key.
        extras["_category"] = category
        extras["_priority"] = priority.toString()

        // The session id falls back to 0 when no provider is configured.
        val sessionId = LogConfig.sessionIdProvider?.currentId() ?: 0

        return LogItem(
            LogConfig.commonLogHeader, name, sessionId, extras,
            category, priority
        )
    }

    class UrlLogBuilder(url: String) {
        val builder = CommonLogBuilder(url)

        /**
         * 添加额外键值对
         */
        fun addExtra(key: String, value: String): UrlLogBuilder {
            builder.extras += key to value
            return this
        }
    }
}
