/*
 * Closes the agreement fragment on tap without broadcasting agreement, unlike the agree listener.
 */
package app.login.agreement.popup

import android.view.View
import com.beltavia.login.china.agreement.AgreementFragment

class PopupCloseClickListener(private val fragment: AgreementFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.finish()
    }
}
