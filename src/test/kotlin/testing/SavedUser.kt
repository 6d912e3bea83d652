package testing

import app.account.UserAccountViewModel
import app.account.UserRepo
import com.beltavia.business.common.datastore.proto.Account
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment

/** The user store the app opened when it started (one DataStore a file). */
private fun userRepo() = UserAccountViewModel::class.java.getDeclaredField("userRepo").apply { isAccessible = true }
    .get(UserAccountViewModel.instance) as UserRepo

/**
 * Saves [user] as what the last run left in the user store, through the store the app opened when it
 * started, before the test starts the app's launcher activity. A returning user has
 * seen the user agreement on the first run, so its flag is saved too.
 */
fun saveUser(user: Account.UserInfo) {
    val repo = userRepo()
    pumping {
        repo.save(user)
        app.state.AppStateStore.writePreference(androidx.datastore.preferences.core.booleanPreferencesKey("had_show_agreement_dialog"), true)
    }
    // as on a phone, where the store's first read already finds the user: wait until its collector has seen it
    check(pumpUntil(60_000) { repo.initialized && repo.value?.userId == user.userId })
}

/**
 * Waits until the user store's collector holds what the store holds: a save shows its value at once, and an
 * older read still on its way to the collector would put the earlier user back for a moment.
 */
fun settleUserStore() {
    val repo = userRepo()
    val store = repo.createStore(RuntimeEnvironment.getApplication())
    check(pumpUntil { repo.initialized && repo.value == pumping { store.data.first() } })
}
