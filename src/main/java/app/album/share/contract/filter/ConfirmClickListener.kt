/*
 * Turns any click into PopupCallbacks.onConfirm; the clicked view is ignored.
 */
package app.album.share.contract.filter

import android.view.View

internal class ConfirmClickListener(
    private val delegate: PopupCallbacks,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        delegate.onConfirm()
    }

}
