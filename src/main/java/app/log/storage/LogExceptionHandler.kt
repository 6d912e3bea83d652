package app.log.storage

import android.util.Log

/**
 * Catches what kills the log storage thread. It writes to logcat directly, as a Timber call would
 * come back to the storage tree.
 */
internal class LogExceptionHandler private constructor() : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e("OdaLogStorage", "log storage thread ${t.name} stopped", e)
    }

    companion object {
        val instance = LogExceptionHandler()
    }
}
