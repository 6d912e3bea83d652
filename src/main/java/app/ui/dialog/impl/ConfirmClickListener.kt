/*
 * Confirm button handler: dismisses the dialog first, then runs its optional confirm action.
 */
package app.ui.dialog.impl

import android.view.View

class ConfirmClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        dialog.dialogInfo?.confirmAction?.invoke()
    }
}
