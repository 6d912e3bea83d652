/*
 * Forwards back clicks to the view model's anchor-status check, and does nothing when no view
 * model exists.
 */
package app.anchor.photo

import android.view.View

class BackClickListener2(
    private val screen: AnchorPhotosScreen
) : View.OnClickListener {
    override fun onClick(v: View?) {
        screen.viewModel?.checkAnchorStatus()
    }
}
