/*
 * Holds one stored log record; the id is filled in later by the storage handler.
 */
package app.lib.common.log.item

data class OdaLogDataItem(
        val content: String, val priority: Int, val lastUpdateTime: Long = 0L, var id: Long = 0L
)
