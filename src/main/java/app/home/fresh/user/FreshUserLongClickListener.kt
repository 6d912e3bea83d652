/*
 * Handles a long press with the same onProfileEntryClick call that a tap makes.
 */
package app.home.fresh.user

import android.view.View
import com.beltavia.home.fresh.FreshUserFragment

class FreshUserLongClickListener(
    private val fragment: FreshUserFragment,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.viewModel.onProfileEntryClick()
        // Returning true marks the long press as consumed.
        return true
    }
}
