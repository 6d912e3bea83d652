/*
 * Turns any click into PopupCallbacks.onReset; the clicked view is ignored.
 */
package app.album.share.contract.filter

import android.view.View

internal class ResetClickListener(
    private val delegate: PopupCallbacks,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        delegate.onReset()
    }

}
