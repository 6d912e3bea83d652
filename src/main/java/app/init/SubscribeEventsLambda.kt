/*
 * Registers the shared receiver for login, logout, agreement, user-info and domain events. It
 * starts crash reporting and push only if the user has already agreed, then records the channel.
 */
package app.init

import app.broadcast.LocalBroadcastHelper
import app.config.ChannelHolder
import app.push.china.viewmodel.ChinaPushViewModel

internal suspend fun AppViewModel.subscribeEventsLambda() {
    LocalBroadcastHelper(application).registerReceiver(
        receiverLazy.value,
        arrayOf(
            "login",
            "logout",
            "user_agreed",
            "user_info_updated_when_launch",
            "domain_set_readied",
        )
    )

    if (apiService.hasUserAgreed()) {
        // A later crashReportInitLambda call finds the flag set and skips the Bugly setup.
        initCrashReport()
        ChinaPushViewModel.init()
    }

    ChannelHolder.setChannelByType(ChannelReader.getChannel(application))
}
