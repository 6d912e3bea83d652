/*
 * Static wrappers that forward each call to Timber at a fixed priority and return the result as a
 * nullable Unit. The enabled flag chooses between two paths. When it is false, the Timber call
 * runs directly. When it is true, an IllegalFormatException raised while formatting is caught and
 * sent to logError. The tag method sets Timber's tag and returns the companion so that a log call
 * can be chained after it.
 */
package app.log

import android.annotation.SuppressLint
import android.app.Application
import java.util.IllegalFormatException
import timber.log.Timber

class Logger {
    companion object {
        /**
         * When true, the wrappers catch IllegalFormatException from message formatting; when
         * false, that exception reaches the caller.
         */
        @JvmField
        var enabled = false
        @JvmField
        var application: Application? = null

        @JvmStatic
        fun logVerbose(msg: String, vararg args: Any?): Unit? {
            return if (!enabled) {
                Timber.v(msg, *args)
            } else try {
                Timber.v(msg, *args)
            } catch (e: IllegalFormatException) {
                logError(e)
                null
            }
        }

        @JvmStatic
        fun logDebug(msg: String, vararg args: Any?): Unit? {
            return if (!enabled) {
                Timber.d(msg, *args)
            } else try {
                Timber.d(msg, *args)
            } catch (e: IllegalFormatException) {
                logError(e)
                null
            }
        }

        @JvmStatic
        fun logInfo(msg: String, vararg args: Any?): Unit? {
            return if (!enabled) {
                Timber.i(msg, *args)
            } else try {
                Timber.i(msg, *args)
            } catch (e: IllegalFormatException) {
                logError(e)
                null
            }
        }

        @JvmStatic
        fun logWarning(msg: String, vararg args: Any?): Unit? {
            return if (!enabled) {
                Timber.w(msg, *args)
            } else try {
                Timber.w(msg, *args)
            } catch (e: IllegalFormatException) {
                logError(e)
                null
            }
        }

        @JvmStatic
        @SuppressLint("TimberArgCount", "TimberExceptionLogging")
        @JvmOverloads
        fun logError(e: Throwable?, msg: String = "", vararg args: Any?): Unit? {
            return if (!enabled) {
                Timber.e(e, msg, *args)
            } else try {
                Timber.e(e, msg, *args)
            } catch (e: IllegalFormatException) {
                logError(e)
                null
            }
        }

        @JvmStatic
        @SuppressLint("TimberArgCount", "TimberExceptionLogging")
        @JvmOverloads
        fun logThrowable(e: Throwable?, vararg args: Any?): Unit? {
            return logError(e, "", *args)
        }

        @JvmStatic
        fun tag(tag: String): Companion {
            // 为所有已种植的Tree设置本次日志的tag
            Timber.tag(tag)
            return this
        }
    }
}
