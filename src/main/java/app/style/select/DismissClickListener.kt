/*
 * Calls the same onPreviewClick as ConfirmClickListener, so both buttons produce identical view
 * model behaviour.
 */
package app.style.select

import android.view.View
import com.beltavia.select.styles.StyleSelectFragment

class DismissClickListener(private val fragment: StyleSelectFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.onPreviewClick()
    }
}
