/*
 * Reacts to a permission result by its enum position. Ordinal 0 shows the notify area. Ordinal 2
 * shows a dialog whose confirm button opens app settings through RequestPermissionLambda. Any
 * other ordinal does nothing.
 */
package app.wait.generate

import app.common.resource.ResourceUtils
import com.beltavia.permission.PermissionResult
import com.beltavia.wait.WaitGenerateFragment

class PermissionResultLambda(private val fragment: WaitGenerateFragment) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        // Matching on ordinal ties these branches to the declaration order of PermissionResult's
        // constants.
        when (result.ordinal) {
            0 -> fragment.updateNotifyVisibility(true)
            2 -> fragment.showConfirmDialog(
                ResourceUtils.getString(WaitingStringIds.iht_waiting_goto_setting_title),
                confirmText = ResourceUtils.getString(WaitingStringIds.iht_waiting_goto_setting_ok),
                confirmAction = RequestPermissionLambda(fragment),
                cancelText = ResourceUtils.getString(WaitingStringIds.iht_waiting_goto_setting_cancel)
            )
        }
    }
}
