/*
 * Stores the agreement flag, then refreshes all config only when hasUserAgreed returned false
 * before that write.
 */
package app.account

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.state.AppStateStore

/**
 * 记录用户已同意，未登录时刷新全部配置
 */
suspend fun UserAccountViewModel.agreementStep() {
    val loggedIn = hasUserAgreed()
    AppStateStore.writePreference(booleanPreferencesKey("had_user_agreed"), true)
    if (!loggedIn) {
        AppConfigViewModel.instance!!.refreshAll()
    }
}
