/*
 * Fills one filter row from a StyleFilterItem: selection mark and selected state, style name,
 * image count text and the click target. A null selectedIds shows the row unselected. The click
 * listener is replaced on every bind, since a recycled holder must report the item it now shows.
 */
package app.album.share.contract.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import art.pixpi.emojiu.R
import app.albumimages.databinding.LabelRowBinding as IhtFilterPopupItemBinding
import app.context.AppContextHolder
import com.beltavia.business.common.model.StyleFilterItem

class FilterViewHolder(
    val binding: IhtFilterPopupItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: StyleFilterItem,
        selectedIds: List<Int>?,
        itemClickListener: (StyleFilterItem) -> Unit,
    ) {
        val selected = selectedIds?.contains(item.style?.styleId) == true
        this.binding.selectedIcon.visibility =
            if (selected) View.VISIBLE else View.GONE
        this.binding.root.isSelected = selected
        this.binding.styleNameView.text = item.style?.styleName
        this.binding.imageCountView.text = AppContextHolder.instance.getString(
            R.string.iht_album_images_filter_count_format,
            item.imageCount,
        )
        this.binding.root.setOnClickListener(
            StyleItemClickListener(itemClickListener, item)
        )
    }

}
