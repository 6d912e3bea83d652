/*
 * Forwards Timber logs of INFO and above to Bugly: errors become caught-exception reports wrapped
 * in FilteredThrowable, while warnings and info go to Bugly's log. With no tag, the caller
 * location worked out from a new Throwable's stack serves as the tag.
 */
package app.init

import android.util.Log
import app.log.stack.CallerLocator
import app.log.stack.FilteredThrowable
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import timber.log.Timber

class BuglyLogTree : Timber.Tree() {

    /**
     * ASSERT also passes this check but falls into the empty else branch, so it is dropped.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.INFO
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.ERROR -> {
                // Only the first line of the message is kept, so "a\nb" is reported as message=a.
                CrashReport.postCatchedException(FilteredThrowable("tag=$tag, message=${message.lines().firstOrNull()}", throwable))
            }

            Log.WARN -> {
                BuglyLog.w(tag ?: CallerLocator.getCallerLocation(Throwable()), "$message e:${throwable?.message}")
            }

            Log.INFO -> {
                BuglyLog.i(tag ?: CallerLocator.getCallerLocation(Throwable()), "$message e:${throwable?.message}")
            }

            else -> {
            }
        }
    }
}
