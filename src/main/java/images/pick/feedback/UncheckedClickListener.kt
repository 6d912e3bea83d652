/*
 * Click listener that always passes false to its callback, whatever view was clicked.
 */
package images.pick.feedback

import android.view.View

public class UncheckedClickListener(
    private val callback: (Boolean) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback.invoke(false)
    }
}
