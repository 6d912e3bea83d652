/*
 * A long press opens the profile route from the fragment and consumes the event.
 */
package app.anchor.photo

import android.view.View
import app.router.Router

class ProfileLongClickListener(private val presenter: AnchorPhotosScreen) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        Router.startFromFragment(presenter.fragment, "iht://profile")
        return true
    }
}
