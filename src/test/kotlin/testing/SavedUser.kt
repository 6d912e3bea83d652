package testing

import app.account.UserAccountViewModel
import app.account.UserRepo
import com.beltavia.business.common.datastore.proto.Account

/**
 * Saves [user] as what the last run left in the user store, through the store the app opened when it
 * started (one DataStore a file), before the test starts the app's launcher activity.
 */
fun saveUser(user: Account.UserInfo) {
    val repo = UserAccountViewModel::class.java.getDeclaredField("userRepo").apply { isAccessible = true }
        .get(UserAccountViewModel.instance) as UserRepo
    pumping { repo.save(user) }
}
