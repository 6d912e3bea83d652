/*
 * Adapts a no-argument callback into a View click listener, ignoring the clicked view.
 */
package payment.item

import android.view.View

class ItemClickListener(
    private val onItemSelect: () -> Unit,
): View.OnClickListener {

    override fun onClick(v: View?) {
        onItemSelect()
    }

}
