/*
 * Back clicks ask the view model, if present, to recheck anchor status.
 */
package app.anchor.photo

import android.view.View

class BackClickListener(private val host: AnchorPhotosScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        host.viewModel?.checkAnchorStatus()
    }
}
