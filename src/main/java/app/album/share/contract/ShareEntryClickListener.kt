/*
 * Click listener that reports a bottom share entry click to analytics, then passes the
 * ShareState's image ids, possibly null, to the delegate's shareImages.
 */
package app.album.share.contract

import android.view.View
import app.album.share2.ShareState
import app.analytics.track.LogExtras

class ShareEntryClickListener(private val controller: ShareBarController, private val state: ShareState): View.OnClickListener {
    override fun onClick(view: View?) {
        LogExtras().report("/click/Homepage/BottomShareEntry")
        controller.delegate.shareImages(state.needShareImageIds)
    }
}
