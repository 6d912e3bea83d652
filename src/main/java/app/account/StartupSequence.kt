/*
 * Runs the startup fetches, each wrapped in doWithBackoff(3). Version config and the register
 * count run only after the user has agreed, and coin config runs only when logged in.
 */
package app.account

import app.net.retry.doWithBackoff

/**
 * 启动流程
 */
suspend fun AppConfigViewModel.startupSequence() {
    if (UserAccountViewModel.instance.hasUserAgreed()) {
        doWithBackoff(3) {
            fetchVersionConfig()
        }
        doWithBackoff(3) {
            AppConfigViewModel.updateRegisterCount(this)
        }
    }
    if (UserAccountViewModel.instance.isLoggedIn()) {
        doWithBackoff(3) {
            fetchCoinConfig()
        }
    }
}
