/*
 * Click listener for the top share entry, forwarding to the delegate's onShareEntry.
 */
package app.album.share.contract

import android.view.View

class ShareClickListener(private val controller: ShareBarController): View.OnClickListener {
    override fun onClick(view: View?) {
        controller.delegate.onShareEntry()
    }
}
