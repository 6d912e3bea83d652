/*
 * Sends a click on its view to the view model's onPreviewClick and keeps no state of its own.
 */
package app.style.select

import android.view.View
import com.beltavia.select.styles.StyleSelectFragment

class ConfirmClickListener(private val fragment: StyleSelectFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.onPreviewClick()
    }
}
