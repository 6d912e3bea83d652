/*
 * Turns any click into PopupCallbacks.onDismiss; the controller sets it on the panel root.
 */
package app.album.share.contract.filter

import android.view.View

internal class OutsideClickListener(
    private val delegate: PopupCallbacks,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        delegate.onDismiss()
    }

}
