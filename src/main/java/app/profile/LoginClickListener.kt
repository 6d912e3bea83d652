/*
 * Handles the profile login button. When logged out, it opens the login screen as a modal. When
 * logged in, it logs out and then goes to the homepage.
 */
package app.profile

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.router.Router
import com.beltavia.profile.ProfileFragment
import com.beltavia.profile.getUserService
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.launch

/**
 * `isLoggedIn` is fixed at construction, so a new listener is needed after the login state
 * changes.
 */
class LoginClickListener(private val isLoggedIn: Boolean, private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!isLoggedIn) {
            val uriString = "iht://login"
            Router.startFromFragment(fragment, uriString, animStyle = TransitionAnimStyle.MODAL.styleValue)
        } else {
            // Navigation waits until logout finishes, so the homepage opens with the session
            // already cleared.
            fragment.lifecycleScope.launch {
                fragment.getUserService().logout()
                val uriString = "iht://homepage"
                Router.startFromFragment(fragment, uriString)
            }
        }
    }
}
