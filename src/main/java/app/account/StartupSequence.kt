package app.account

import app.net.retry.doWithBackoff

/**
 * 启动流程
 */
suspend fun AppConfigViewModel.startupSequence() {
    // Version config and register count are fetched only for logged-in users.
    if (UserAccountViewModel.instance.checkLoginStatus()) {
        doWithBackoff(3) {
            fetchVersionConfig()
        }
        doWithBackoff(3) {
            AppConfigViewModel.updateRegisterCount(this)
        }
    }
    // The coin config check runs whether or not the user is logged in.
    if (UserAccountViewModel.instance.isExpired()) {
        doWithBackoff(3) {
            fetchCoinConfig()
        }
    }
}
