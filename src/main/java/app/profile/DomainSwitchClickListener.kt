/*
 * Toggles the backend between the online and test domain sets. After the switch is applied, it
 * refreshes the debug info, logs the user out and restarts the process through ProcessPhoenix on
 * the homepage.
 */
package app.profile

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.config.DomainViewModel
import app.router.Router
import com.beltavia.environment.DomainSet
import com.beltavia.profile.ProfileFragment
import com.beltavia.profile.getUserService
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.launch

class DomainSwitchClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabling the view stops repeated taps from starting overlapping switches.
        v?.isEnabled = false
        fragment.lifecycleScope.launch {
            // Online switches to TEST, and anything else switches to ONLINE.
            val newSet = if (DomainViewModel.isOnline) {
                DomainSet.TEST
            } else {
                DomainSet.ONLINE
            }
            DomainViewModel.Companion.instance.setDomainSetAndApplyIgnoringNonGranted(newSet) {
                fragment.refreshDebugInfo()
                // Logout is launched in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.getUserService().logout()
                    fragment.activity?.let { activity ->
                        val uri = "iht://homepage"
                        val intent = Router.buildIntent(activity, uri, 0, null)
                        // 通过 ProcessPhoenix 重启进程并打开首页
                        val restartIntent = Intent(activity, ProcessPhoenix::class.java)
                        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // ProcessPhoenix reads the intents to launch after the restart from this
                        // extra.
                        restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", arrayListOf(intent))
                        activity.startActivity(restartIntent)
                        activity.finish()
                        // Exits so ProcessPhoenix starts a fresh process that opens the homepage
                        // under the new domain set. Nothing restarts without an activity.
                        Runtime.getRuntime().exit(0)
                    }
                }
            }
        }
    }
}
