package testing

import app.account.UserAccountViewModel
import app.account.UserRepo
import com.beltavia.business.common.datastore.proto.Account

/**
 * Saves [user] as what the last run left in the user store, through the store the app opened when it
 * started (one DataStore a file), before the test starts the app's launcher activity. A returning user has
 * seen the user agreement on the first run, so its flag is saved too.
 */
fun saveUser(user: Account.UserInfo) {
    val repo = UserAccountViewModel::class.java.getDeclaredField("userRepo").apply { isAccessible = true }
        .get(UserAccountViewModel.instance) as UserRepo
    pumping {
        repo.save(user)
        app.state.AppStateStore.writePreference(androidx.datastore.preferences.core.booleanPreferencesKey("had_show_agreement_dialog"), true)
    }
    // as on a phone, where the store's first read already finds the user: wait until its collector has seen it
    check(pumpUntil(60_000) { repo.initialized && repo.value?.userId == user.userId })
}
