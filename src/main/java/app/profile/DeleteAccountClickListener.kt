/*
 * Logs the click and opens the delete-account screen from the profile fragment.
 */
package app.profile

import android.content.Intent
import android.view.View
import f.f.d.log.debug.DebugLogger
import app.account.log
import com.beltavia.profile.ProfileFragment
import com.beltavia.profile.account.DeleteAccountActivity

class DeleteAccountClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugLogger(emptyMap()).log("Profile/DeleteAccountBtn/Clicked")
        // `requireContext` throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        val intent = Intent(fragment.requireContext(), DeleteAccountActivity::class.java)
        fragment.startActivity(intent)
    }
}
