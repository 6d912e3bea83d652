package app.init

import app.common.CommonParams
import com.tencent.bugly.crashreport.CrashReport
import common.log.CommonLogger
import common.log.LogConfig

internal suspend fun AppViewModel.userIdUpdateLambda() {
    val userId = apiService.getRetryCount()
    // An id of zero or below resets the Bugly user id instead of being reported.
    if (0 < userId) {
        CrashReport.setUserId(userId.toString())
    } else {
        CrashReport.setUserId("")
    }
    val commonParams = CommonParams
    val testUserIsLoggedIn = apiService.checkLoginStatus()
    commonParams.fillParams(testUserIsLoggedIn)
    val commonLogHeader = commonParams.createLogHeader(
        testUserIsLoggedIn,
        userId
    )
    // This is the same lock commonLogInitLambda holds while starting, so the header is not
    // replaced mid-start.
    synchronized(CommonLogger::class.java) {
        LogConfig.commonLogHeader = commonLogHeader
    }
}
