/*
 * Binds one style group row: it shows the name only when the name is not blank and feeds the
 * images to a nested grid adapter. The holder makes one adapter on first use and keeps it across
 * rebinds. Payload binds leave the name alone and only resubmit the images or refresh the cells in
 * place.
 */
package app.imagepick.grid

import androidx.core.view.isVisible
import app.common.list.adapter.BaseViewHolder
import app.databinding.GroupItemBinding
import images.pick.model.GroupImageItem
import images.pick.model.GridImageItem

class GroupViewHolder(
    private val binding: GroupItemBinding,
    itemClickListener: (String) -> Unit,
    private val indexOfSelected: (GridImageItem) -> Int
) : BaseViewHolder<GroupImageItem>(binding.root) {
    val adapter by lazy {
        ImageGridAdapter(
            itemClickListener,
            indexOfSelected
        )
    }

    override fun bind(position: Int, item: GroupImageItem) {
        binding.styleNameView.isVisible = item.styleName.isNotBlank()
        binding.styleNameView.text = item.styleName
        adapter.submitList(item.images)
    }

    override fun bind(position: Int, item: GroupImageItem, payloads: List<Int>) {
        if (payloads.contains(1)) {
            adapter.submitList(item.images)
        }

        if (payloads.contains(2)) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 2)
        }
    }
}
