package app.style.select.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.list.adapter.BaseViewHolder
import app.common.resource.ResourceUtils
import app.style.select.StringRes
import app.styles.model.item.GifGroupItem
import com.beltavia.select.styles.models.group.StyleGroupType
import ui.binding.ConstraintRecyclerBinding

/**
 * A GIF style group: header, an endless carousel of the style's example images and the add/remove
 * button. Payload 1 rebinds the selection, 3 the images and 4 the header.
 */
class GifGroupViewHolder(
    val binding: ConstraintRecyclerBinding,
    val itemClickListener: (Int, StyleGroupType) -> Unit,
    val isSelected: (Int) -> Boolean,
    val nextIndicatorGroupName: (Int) -> String
) : BaseViewHolder<GifGroupItem>(binding.root) {
    private val groupAdapter = GroupAdapter()

    init {
        binding.examplesView.adapter = groupAdapter
        binding.examplesView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun bindSelection(item: GifGroupItem) {
        val selected = isSelected(item.getId())
        binding.opTextView.isSelected = selected
        binding.opTextView.text = ResourceUtils.getString(
            if (selected) StringRes.iht_select_style_recommend_remove else StringRes.iht_select_style_recommend_add
        )
        binding.opTextView.setOnClickListener(GroupItemClickListener(this, item))
    }

    private fun bindHeader(item: GifGroupItem) {
        binding.titleView.text = item.getGroupName()
        binding.titleView.visibility = if (item.displayGroup) View.VISIBLE else View.GONE
        binding.logoView.text = item.name
        binding.opIconView.text = item.desc
    }

    override fun bind(position: Int, item: GifGroupItem) {
        bindHeader(item)
        groupAdapter.getCurrentList().submitList(item.images)
        bindSelection(item)
    }

    override fun bind(position: Int, item: GifGroupItem, payloads: List<Int>) {
        if (payloads.contains(1)) bindSelection(item)
        if (payloads.contains(3)) groupAdapter.getCurrentList().submitList(item.images)
        if (payloads.contains(4)) bindHeader(item)
    }
}
