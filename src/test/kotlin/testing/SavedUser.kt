package testing

import app.account.UserAccountViewModel
import app.account.UserRepo
import com.beltavia.business.common.datastore.proto.Account
import kotlinx.coroutines.flow.first
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user store the app opened when it started (one DataStore a file). */
private fun userRepo() = UserAccountViewModel::class.java.getDeclaredField("userRepo").apply { isAccessible = true }
    .get(UserAccountViewModel.instance) as UserRepo

/**
 * Saves [user] as what the last run left in the user store, through the store the app opened when it
 * started, before the test starts the app's launcher activity (after the app's launch step, which finds no user
 * then, so that its refresh can't race the save). A returning user has
 * seen the user agreement on the first run, so its flag is saved too.
 */
fun saveUser(user: Account.UserInfo) {
    val repo = userRepo()
    awaitLaunchStep()
    pumping {
        repo.save(user)
        app.state.AppStateStore.writePreference(androidx.datastore.preferences.core.booleanPreferencesKey("had_show_agreement_dialog"), true)
    }
    // as on a phone, where the store's first read already finds the user: wait until its collector has seen it
    check(pumpUntil { repo.initialized && repo.value?.userId == user.userId })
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

/**
 * Waits until the app's launch step (the user refresh that `common_params_inited` starts) has read the user
 * store, as on a phone, whose user logs in long after launch: a user saved while it refreshes would be
 * saved again from an older copy.
 */
fun awaitLaunchStep() {
    val repo = userRepo()
    val app = com.beltavia.pixpi.china.TestIHTChinaApplication
    check(pumpUntil { (app.commonParamsInited || !app.launchStepComes) && repo.initialized })
    shadowOf(Looper.getMainLooper()).idle()
}
