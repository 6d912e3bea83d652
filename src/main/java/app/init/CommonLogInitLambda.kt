/*
 * Sets up common logging: it stores the channel, builds a log header from the agreement state and
 * user id, and points LogConfig at the clog URL. It then starts LogDispatcher while holding a lock
 * on CommonLogger's class. Only after that does it broadcast "common_params_inited" and report the
 * launch event.
 */
package app.init

import f.f.d.log.LogSizeListener
import app.analytics.track.LogExtras
import app.broadcast.LocalBroadcastHelper
import app.common.CommonParams
import app.config.ChannelHolder
import app.config.DomainViewModel
import app.context.AppContextHolder
import com.elmedor.android.common.log.model.CommonLogHeader
import common.log.CommonLogger
import common.log.LogConfig
import common.log.dispatch.LogDispatcher

internal suspend fun AppViewModel.commonLogInitLambda() {
    ChannelHolder.setChannelByType(ChannelReader.getChannel(application))
    val commonParams = CommonParams
    val clogServiceUrl = DomainViewModel.clogUrl
    val agreed = apiService.hasUserAgreed()
    // The user id, as userIdUpdateLambda also reads it.
    val userId = apiService.getUserId()
    commonParams.fillParams(agreed)
    val commonLogHeader = commonParams.createLogHeader(
        agreed,
        userId
    )
    val listener = LogSizeListener()
    LogConfig.serviceUrl = clogServiceUrl
    LogConfig.commonLogHeader = commonLogHeader
    LogConfig.badCaseNotifier = listener
    val app = AppContextHolder.instance
    // userIdUpdateLambda takes this same monitor to replace the header, so the header cannot
    // change between these checks and the start.
    synchronized(CommonLogger::class.java) {
        CommonLogger.appContext = app
        // An empty URL throws before LogDispatcher.start is reached.
        if (LogConfig.serviceUrl.isEmpty()) {
            throw RuntimeException("You must set serviceUrl with ConfigBuilder before start()!")
        }
        // a header equal to the all-defaults one was never filled in
        if (LogConfig.commonLogHeader == CommonLogHeader()) {
            throw RuntimeException("You must set meaningful CommonLogHeader with ConfigBuilder before start()!")
        }
        LogDispatcher.start()
    }
    LocalBroadcastHelper.dispatch("common_params_inited")
    LogExtras().report("/event/launch")
}
