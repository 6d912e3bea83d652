/*
 * Shows the customer-service information dialog on the profile screen after logging the click.
 */
package app.profile

import android.view.View
import app.common.resource.ResourceUtils
import f.f.d.log.debug.DebugLogger
import app.account.log
import com.beltavia.profile.ProfileFragment

class CustomerDialogClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DebugLogger(emptyMap()).log("Profile/CustomerEntry/Clicked")
        // All texts come from string resources. Back or a touch outside dismisses the dialog.
        fragment.showConfirmDialog(
            title = ResourceUtils.getString(StringIds.iht_profile_customer_dialog_title),
            desc = ResourceUtils.getString(StringIds.iht_profile_customer_dialog_desc),
            confirmText = ResourceUtils.getString(StringIds.iht_profile_customer_dialog_ok),
            cancelable = true,
            showCancelBtn = false
        )
    }
}
