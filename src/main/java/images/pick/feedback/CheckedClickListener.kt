/*
 * Click listener that always passes true to its callback, whatever view was clicked.
 */
package images.pick.feedback

import android.view.View

public class CheckedClickListener(
    private val callback: (Boolean) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.invoke(true)
    }
}
