/*
 * Cancel button handler: dismisses the dialog first, then runs its optional cancel action.
 */
package app.ui.dialog.impl

import android.view.View

class CancelClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.dialogInfo?.cancelAction?.invoke()
    }
}
