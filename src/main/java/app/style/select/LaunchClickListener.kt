package app.style.select

import android.view.View
import com.beltavia.select.styles.StyleSelectFragment

class LaunchClickListener(private val fragment: StyleSelectFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Gallery launching is delegated to the view model, given the fragment itself.
        fragment.viewModel.launchGallery(fragment)
    }
}
