/*
 * Sends the current user id to Bugly and rebuilds the common log header from it and the agreement
 * state. The header is swapped under the same lock commonLogInitLambda holds.
 */
package app.init

import app.common.CommonParams
import com.tencent.bugly.crashreport.CrashReport
import common.log.CommonLogger
import common.log.LogConfig

internal suspend fun AppViewModel.userIdUpdateLambda() {
    val userId = apiService.getUserId()
    // A zero or negative id clears the Bugly user id with an empty string.
    if (0 < userId) {
        CrashReport.setUserId(userId.toString())
    } else {
        CrashReport.setUserId("")
    }
    val commonParams = CommonParams
    val agreed = apiService.hasUserAgreed()
    commonParams.fillParams(agreed)
    val commonLogHeader = commonParams.createLogHeader(
        agreed,
        userId
    )
    synchronized(CommonLogger::class.java) {
        LogConfig.commonLogHeader = commonLogHeader
    }
}
