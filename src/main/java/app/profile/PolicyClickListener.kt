/*
 * Logs the click and routes to the configured privacy policy URL.
 */
package app.profile

import android.view.View
import app.config.UrlConfig
import f.f.d.log.debug.DebugLogger
import app.account.log
import app.router.Router
import com.beltavia.profile.ProfileFragment

class PolicyClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugLogger(emptyMap()).log("Profile/PolicyBtn/Clicked")
        // The URL comes from UrlConfig on each click, so it reflects the current config.
        val url = UrlConfig.privacyPolicyUrl
        Router.startFromFragment(fragment, url)
    }
}
