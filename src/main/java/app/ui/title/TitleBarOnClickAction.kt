/*
 * Turns a no-argument lambda into a click listener, ignoring which view was clicked.
 */
package app.ui.title

import android.view.View

class TitleBarOnClickAction(private val listener: () -> Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        listener()
    }
}
