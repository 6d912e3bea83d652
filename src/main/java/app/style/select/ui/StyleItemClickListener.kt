/*
 * Sends the id of the item captured when the listener was set to the holder's click callback.
 */
package app.style.select.ui

import android.view.View
import app.styles.model.item.TypedStyleItem

class StyleItemClickListener(val holder: StyleItemViewHolder, val item: TypedStyleItem) : View.OnClickListener {
    override fun onClick(v: View) {

        holder.itemClickListener(item.getId())
    }
}
