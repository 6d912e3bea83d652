/*
 * Forwards a click to the view holder's item click listener with the id and group type of the item
 * given at construction.
 */
package app.style.select.recommend

import android.view.View
import app.styles.model.item.RecommendStyleGroupItem
import com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder

class RecommendGroupClickListener(private val viewHolder: RecommendGroupViewHolder, private val item: RecommendStyleGroupItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewHolder.itemClickListener.invoke(item.getId(), item.getGroupType())
    }
}
