/*
 * Forwards every click on the bound view to the adapter's listener with position -1.
 */
package app.style.select.blindbox

import android.view.View

class BlindBoxClickListener(private val adapter: StyleAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.itemClickListener(-1)
    }
}
