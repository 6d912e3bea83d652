/*
 * Agree button of the agreement popup: it broadcasts "user_agreed" and then closes the agreement
 * fragment.
 */
package app.login.agreement.popup

import android.view.View
import app.broadcast.LocalBroadcastHelper
import com.beltavia.login.china.agreement.AgreementFragment

class PopupAgreeClickListener(private val fragment: AgreementFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 用户点击同意
        LocalBroadcastHelper.dispatch("user_agreed")
        // Finishing happens only after the broadcast has been dispatched.
        fragment.finish()
    }
}
