/*
 * Turns Timber calls at INFO priority or above into one-line records of at most 256 characters.
 * Each record is posted as message 1 to the storage handler, so the database write happens on that
 * handler's thread and not on the caller's. A blank message with no throwable stores nothing.
 */
package app.log.tree

import android.util.Log
import app.lib.common.log.item.OdaLogDataItem
import app.log.stack.CallerLocator
import timber.log.Timber
import app.log.storage.LogStorage

internal class StorageTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val location = tag ?: CallerLocator.getCallerLocation(Throwable())
        val throwable: Throwable
        if (message.isBlank()) {
            // 没有message的情况下，直接记录原异常
            throwable = t ?: return
        } else {
            // 有message时，包装成带调用位置前缀的Throwable
            throwable = Throwable("$location: $message", t)
        }
        // Appends each cause's message while the text is under 256 characters; for example, a
        // 250-character message gets one cause appended, and take(256) then cuts the result.
        val sb = StringBuilder(throwable.message ?: "")
        var tThrow = throwable.cause
        while (tThrow != null && sb.length < 256) {
            sb.append(", cause:" + tThrow.message)
            tThrow = tThrow.cause
        }
        val fullMessage = sb.toString().take(256)
        val data = OdaLogDataItem(fullMessage, priority, System.currentTimeMillis())
        val handler = LogStorage.handlerLazy
        handler.value.sendMessage(handler.value.obtainMessage(1, data))
    }


    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }
}
