/*
 * Ties one row click to its item, so the handler receives the StyleFilterItem the row was last
 * bound with.
 */
package app.album.share.contract.filter

import android.view.View
import com.beltavia.business.common.model.StyleFilterItem

internal class StyleItemClickListener(
    private val itemClickListener: (StyleFilterItem) -> Unit,
    private val item: StyleFilterItem,
): View.OnClickListener {

    override fun onClick(view: View?) {
        itemClickListener(item)
    }

}
