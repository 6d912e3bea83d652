/*
 * Click listener for the share bar's share button, forwarding to the delegate's onQuickShare.
 */
package app.album.share.contract

import android.view.View

class ShareCancelClickListener(private val controller: ShareBarController): View.OnClickListener {
    override fun onClick(view: View?) {
        controller.delegate.onQuickShare()
    }
}
