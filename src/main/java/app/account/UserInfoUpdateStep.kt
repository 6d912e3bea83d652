/*
 * For a logged-in user, refreshes the profile through doWithBackoff(3), then interest, then
 * broadcasts the launch update. It does nothing when logged out.
 */
package app.account

import app.broadcast.LocalBroadcastHelper
import app.net.retry.doWithBackoff

/**
 * 启动时
 * 会员过期则重新拉取用户信息
 */
suspend fun UserAccountViewModel.userInfoUpdateStep() {
    if (isLoggedIn()) {
        doWithBackoff(3) {
            refreshUserProfile()
        }
        refreshInterest(2) { true }
        // 用户信息更新 通知
        LocalBroadcastHelper.dispatch("user_info_updated_when_launch")
    }
}
