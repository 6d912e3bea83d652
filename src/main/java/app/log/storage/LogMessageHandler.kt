/*
 * Runs on the storage handler thread and handles two message codes. Code 1 gives a record the next
 * sequence id and inserts it into the database. Code 2 flushes LogStorage's pending list. The
 * sequence and pending list it uses belong to LogStorage.
 */
package app.log.storage

import android.os.Handler
import android.os.Message
import app.lib.common.log.item.OdaLogDataItem
import com.elmedor.common.log.storage.OdaLogDatabase

internal object LogMessageHandler : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            // 写入单条日志
            1 -> {
                (msg.obj as? OdaLogDataItem)?.let { logItem ->
                    if (LogStorage.sequence < 0) {
                        // On first use, the sequence is seeded from the last stored id, or -1 when
                        // no database or DAO is available, so the first new id is then 0.
                        LogStorage.sequence = OdaLogDatabase.instance?.logDao()?.queryLastId() ?: -1
                    }
                    // Ids wrap below 100000: after 99999 the next id is 0, so ids are reused.
                    val sequence = (LogStorage.sequence + 1) % 100000
                    LogStorage.sequence = sequence
                    logItem.id = sequence
                    val pendingItems = LogStorage.pendingItems

                    pendingItems += logItem
                    if (pendingItems.size >= 0 && pendingItems.isNotEmpty()) {
                        OdaLogDatabase.instance?.logDao()?.insertAll(pendingItems)
                        pendingItems.clear()
                    }
                }

                true
            }
            // 立即写入缓存的日志
            2 -> {
                LogStorage.flush()
                true
            }
            else -> false
        }

    }


}
