/*
 * Feeds the filter popup's grid. items holds the rows and selectedIds the chosen style ids;
 * callers fill and edit both lists directly, then notify the adapter. Rows are inflated as
 * LabelRowBinding, and a full bind is handed to FilterViewHolder. Payload updates are applied here
 * and touch only the changed views.
 */
package app.album.share.contract.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import art.pixpi.emojiu.R
import app.albumimages.databinding.LabelRowBinding as IhtFilterPopupItemBinding
import app.context.AppContextHolder
import com.beltavia.business.common.model.StyleFilterItem

class FilterAdapter(
    private val itemClickListener: (StyleFilterItem) -> Unit,
) : RecyclerView.Adapter<FilterViewHolder>() {

    private object SelectedIdsFactory : (() -> MutableList<Int>) {
        override fun invoke(): MutableList<Int> = mutableListOf()
    }

    /**
     * Created empty on first read. The adapter only reads it, so callers add or remove ids and
     * then notify.
     */
    val selectedIds: MutableList<Int> by lazy(SelectedIdsFactory)

    private object ItemsFactory : (() -> MutableList<StyleFilterItem>) {
        override fun invoke(): MutableList<StyleFilterItem> = mutableListOf()
    }

    val items: MutableList<StyleFilterItem> by lazy(ItemsFactory)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // A position past the end of items binds nothing and leaves the holder as it was.
        val item = items.getOrNull(position) ?: return
        if (payloads.isEmpty()) {
            holder.bind(item, selectedIds, itemClickListener)
        } else {
            val ids = selectedIds
            // 选中状态变化
            if (payloads.contains(5)) {
                val selected = ids.contains(item.style?.styleId)
                holder.binding.selectedIcon.visibility =
                    if (selected) View.VISIBLE else View.GONE
                holder.binding.root.isSelected = selected
            }
            // 名称与数量变化
            if (payloads.contains(4)) {
                holder.binding.styleNameView.text = item.style?.styleName
                holder.binding.imageCountView.text = AppContextHolder.instance.getString(
                    R.string.iht_album_images_filter_count_format,
                    item.imageCount,
                )
            }
        }
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        holder.bind(item, selectedIds, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = IhtFilterPopupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

}
