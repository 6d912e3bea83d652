/*
 * Closes the reset model fragment by calling its finish method whenever the bound view is clicked.
 */
package app.home.model.reset

import android.view.View
import com.beltavia.home.model.ResetModelFragment

class ResetCloseClickListener(
    private val fragment: ResetModelFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.finish()
    }
}
