/*
 * Holds the state shared with LogMessageHandler: the pending records, the id sequence, and a
 * lazily created Handler. That Handler runs on its own background thread at priority 5 and uses
 * LogMessageHandler as its callback. flush writes any pending records and then clears them.
 */
package app.log.storage

import android.os.Handler
import android.os.HandlerThread
import app.lib.common.log.item.OdaLogDataItem
import com.elmedor.common.log.storage.OdaLogDatabase

internal object LogStorage {
    internal val pendingItems = mutableListOf<OdaLogDataItem>()
    internal val handlerLazy = lazy {
        val handlerThread = HandlerThread("OdaLogStorage", 5).apply {
            setUncaughtExceptionHandler(LogExceptionHandler.instance)
            start()
        }

        Handler(handlerThread.looper, LogMessageHandler)
    }

    var sequence = -1L


    internal fun flush() {
        if (pendingItems.isNotEmpty()) {
            OdaLogDatabase.instance?.logDao()?.insertAll(pendingItems)
            pendingItems.clear()
        }
    }
}
