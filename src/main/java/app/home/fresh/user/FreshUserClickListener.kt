/*
 * Forwards every click on its view to the fragment's view model by calling onProfileEntryClick,
 * whichever view was clicked.
 */
package app.home.fresh.user

import android.view.View
import com.beltavia.home.fresh.FreshUserFragment

class FreshUserClickListener(
    private val fragment: FreshUserFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.onProfileEntryClick()
    }
}
