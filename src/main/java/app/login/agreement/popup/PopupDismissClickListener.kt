/*
 * Finishes the agreement fragment on tap; no broadcast or result is sent.
 */
package app.login.agreement.popup

import android.view.View
import com.beltavia.login.china.agreement.AgreementFragment

class PopupDismissClickListener(private val fragment: AgreementFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.finish()
    }
}
