/*
 * On a click, this logs the event and shows a confirmation dialog built from localized strings.
 * Confirming hands control to DeleteAccountAction, which runs the deletion. Cancelling runs
 * FinishActivityAction, which closes the activity. Both actions hold the same activity that was
 * passed in here.
 */
package app.profile.account

import android.view.View
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.account.getString2
import app.ui.dialog.impl.ConfirmDialog
import app.ui.dialog.impl.ConfirmDialogInfo
import app.profile.StringIds
import com.beltavia.profile.account.DeleteAccountActivity

/**
 * 注销账号点击监听器, 弹框后执行注销逻辑
 */
class ConfirmDeleteClickListener(
    private val activity: DeleteAccountActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        DebugLogger(emptyMap()).debug("DeleteAccount/DeleteBtnClicked")

        // Cancel does more than dismiss the dialog: it finishes the whole delete-account page.
        val confirmDialogInfo = ConfirmDialogInfo(
            title = ResourceUtils.getString2(StringIds.iht_profile_delete_dialog_title),
            desc = ResourceUtils.getString2(StringIds.iht_profile_delete_dialog_desc),
            null,
            confirmText = ResourceUtils.getString2(StringIds.iht_profile_delete_dialog_confirm),
            confirmAction = DeleteAccountAction(activity),
            cancelText = ResourceUtils.getString2(StringIds.iht_profile_delete_dialog_cancel),
            cancelAction = FinishActivityAction(activity),
            false,
            true,
        )

        ConfirmDialog(activity).show(confirmDialogInfo)
    }
}
