package app.account

import app.net.retry.RetryHelper

/**
 * 启动流程
 */
suspend fun AppConfigViewModel.startupSequence() {
    // Version config and register count are fetched only for logged-in users.
    if (UserAccountViewModel.instance.checkLoginStatus()) {
        RetryHelper.retryWithBackoff(3) {
            fetchVersionConfig()
        }
        RetryHelper.retryWithBackoff(3) {
            updateRegisterCount()
        }
    }
    // The coin config check runs whether or not the user is logged in.
    if (UserAccountViewModel.instance.isExpired()) {
        RetryHelper.retryWithBackoff(3) {
            fetchCoinConfig()
        }
    }
}
