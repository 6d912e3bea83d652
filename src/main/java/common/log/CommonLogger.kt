/*
 * Builds each log entry and appends it to LogBuffer, one caller at a time under this object's
 * lock.
 */
package common.log

import android.app.Application
import app.log.buffer.LogBuffer

object CommonLogger {
    lateinit var appContext: Application

    @JvmStatic
    @Synchronized
    fun log(commonLog: CommonLogBuilder) {
        LogBuffer.add(commonLog.build())
    }
}
