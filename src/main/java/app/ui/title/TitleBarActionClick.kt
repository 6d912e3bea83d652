/*
 * Adapts a no-argument lambda into a click listener that ignores the clicked view.
 */
package app.ui.title

import android.view.View

class TitleBarActionClick(private val listener: () -> Unit): View.OnClickListener{
    override fun onClick(v: View?) {
        listener()
    }

}
