/*
 * Turns any click into PopupCallbacks.onDismiss; the clicked view is ignored.
 */
package app.album.share.contract.filter

import android.view.View

internal class DismissClickListener(
    private val delegate: PopupCallbacks,
): View.OnClickListener {

    override fun onClick(view: View?) {
        delegate.onDismiss()
    }

}
