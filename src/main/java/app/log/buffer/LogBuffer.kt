/*
 * Holds log items in memory, one queue per priority, until a caller drains them. Oversized items
 * are rejected, and each add that pushes the total past the configured count removes one item
 * again.
 */
package app.log.buffer

import common.log.LogConfig
import com.elmedor.android.common.log.model.CommonLogPriority
import com.elmedor.android.common.log.model.LogItem
import java.util.LinkedList

object LogBuffer {
    private val buckets: Map<CommonLogPriority, LinkedList<LogItem>> = mapOf(
        CommonLogPriority.P0 to LinkedList(),
        CommonLogPriority.P1 to LinkedList(),
        CommonLogPriority.P2 to LinkedList()
    )

    @Synchronized
    fun add(item: LogItem) {
        // Counting only extras, an item over the byte limit is reported by url and never buffered.
        if (item.exceedsByteLimit()) {
            LogConfig.badCaseNotifier?.onSingleLogSizeExceed(item.url)
            return
        }
        buckets[item.priority]?.add(item)
        // E.g. with maxItems 3 and three items held, a fourth makes 4 > 3, so one item is dropped
        // and 3 remain.
        if (isFull()) {
            LogConfig.badCaseNotifier?.onLogCacheSizeExceed()
            // Drop the newest item of the lowest non-empty priority
            for (priority in CommonLogPriority.entries.reversed()) {
                val bucket = buckets[priority]
                if (!bucket.isNullOrEmpty()) {
                    bucket.removeLast()
                    break
                }
            }
        }
    }

    fun isFull(): Boolean {
        val bucketEntries = buckets.values.map { it.size  }.sum()
        return bucketEntries > LogConfig.maxItems
    }

    fun LogItem.exceedsByteLimit(): Boolean {
        var bytes = 0
        extras.forEach { (key, value) ->
            bytes += key.toByteArray().size + value.toByteArray().size
        }
        return bytes > LogConfig.maxBytes
    }

    @Synchronized
    fun drainBelow(lowestPriority: CommonLogPriority): List<LogItem> {
        val priorities = CommonLogPriority.entries
        // Priorities are taken in declaration order up to and including lowestPriority; e.g. if
        // declared P0, P1, P2, passing P1 drains P0 and P1.
        val sortedPriorities = priorities.find { it == lowestPriority }?.let {
            priorities.take(priorities.indexOf(it) + 1)
        } ?: emptyList()
        // flatMap copies into a new list, so the clear below does not empty the returned items.
        val drainedItems = sortedPriorities.flatMap { p -> buckets[p] ?: LinkedList() }
        sortedPriorities.forEach { buckets[it]?.clear() }
        return drainedItems
    }
}
