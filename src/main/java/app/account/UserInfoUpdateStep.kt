package app.account

import androidx.transition.T1
import app.broadcast.LocalBroadcastHelper
import app.net.retry.RetryHelper

/**
 * 启动时
 * 会员过期则重新拉取用户信息
 */
suspend fun UserAccountViewModel.userInfoUpdateStep() {
    // The re-fetch and broadcast happen only when membership has expired.
    if (isExpired()) {
        RetryHelper.retryWithBackoff(3) {
            isRegistered()
        }
        T1(2)
        // 用户信息更新 通知
        LocalBroadcastHelper.dispatch("user_info_updated_when_launch")
    }
}
