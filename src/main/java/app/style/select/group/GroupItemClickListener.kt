/*
 * Reports a click to the holder's item click listener with the group item's id and group type.
 */
package app.style.select.group

import android.view.View
import app.styles.model.item.GifGroupItem

class GroupItemClickListener(private val holder: GifGroupViewHolder, private val groupItem: GifGroupItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.itemClickListener.invoke(groupItem.getId(), groupItem.getGroupType())
    }
}
