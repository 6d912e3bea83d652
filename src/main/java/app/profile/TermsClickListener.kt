/*
 * Logs the click and routes to the configured terms-of-service URL.
 */
package app.profile

import android.view.View
import app.config.UrlConfig
import f.f.d.log.debug.DebugLogger
import app.account.log
import app.router.Router
import com.beltavia.profile.ProfileFragment

class TermsClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugLogger(emptyMap()).log("Profile/TermsBtn/Clicked")
        // The URL comes from UrlConfig on each click, so it reflects the current config.
        val url = UrlConfig.termsUrl
        Router.startFromFragment(fragment, url)
    }
}
