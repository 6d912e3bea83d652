/*
 * Passes a click on to the view holder's itemClickListener with the bound item's id and group
 * type.
 */
package app.gallery.viewholder

import android.view.View
import app.styles.model.item.ZoomCenterGroupItem

class GroupItemClickListener(  private val viewHolder:GroupViewHolder, private val item: ZoomCenterGroupItem):
    View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.itemClickListener(item.getId(),item.getGroupType())
    }


}
