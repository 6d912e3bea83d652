package app.style.select.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.track.LogExtras
import app.common.list.adapter.BaseViewHolder
import app.common.util.DisplayUtils
import app.styles.group.adapter.GridSpacingItemDecoration
import app.styles.model.item.TypedStyleGroupItem
import app.ui.type.ViewTypeProvider
import com.beltavia.select.styles.models.group.StyleGroupType
import ui.binding.LinearRecyclerBinding
import android.view.View

class StyleGroupViewHolder(
    val binding: LinearRecyclerBinding,
    itemClickListener: (Int, StyleGroupType) -> Unit,
    val isSelected: (Int) -> Boolean
) :
    BaseViewHolder<TypedStyleGroupItem>(binding.root) {
    /**
     * Wrapping the listener makes every inner click also carry TYPED_GROUP.
     */
    val itemAdapter by lazy {
        StyleItemAdapter(GroupClickFunction(itemClickListener), isSelected)
    }

    val layoutManager by lazy {
        GridLayoutManager(binding.root.context, 2)
    }

    init {
        binding.recycler.run {
            adapter = itemAdapter
            layoutManager = this@StyleGroupViewHolder.layoutManager
            // Converts dp to px, truncating: at density 2.625, 6dp is 15px and 12dp is 31px.
            val spacing = (6 * DisplayUtils.displayMetrics.density).toInt()
            val rightSpacing = (12 * DisplayUtils.displayMetrics.density).toInt()
            g(GridSpacingItemDecoration(2, spacing, rightSpacing, false))
        }
    }

    fun bindGroupName(groupItem: TypedStyleGroupItem) {
        binding.styleGroupNameView.visibility = if (groupItem.displayGroup) View.VISIBLE else View.GONE
        binding.styleGroupNameView.text = groupItem.groupType.getGroupName()
    }

    fun bindItems(groupItem: TypedStyleGroupItem) {
        itemAdapter.submitList(groupItem.styles)
        // Refresh the selection state of every item
        itemAdapter.a_3.d(0, itemAdapter.b(), 1)
    }

    override fun onBindViewHolder(position: Int, item: ViewTypeProvider) {
        item as TypedStyleGroupItem
        bindGroupName(item)
        bindItems(item)

        // Reported on every full bind, never on payload binds.
        val extras = LogExtras(null)
        extras.put("status", StyleGroupType.TYPED_GROUP.frogValue)
        extras.report("/event/StyleSelect/GroupDisplay")
    }


    /**
     * Payload 1 is passed on to inner items as their own selection code 1.
     */
    override fun onBindViewHolder(position: Int, item: ViewTypeProvider, payloads: MutableList<Int>) {
        item as TypedStyleGroupItem
        // 1: selection changed, refresh only the visible items
        if (payloads.contains(1)) {
            // Count covers both ends: visible positions 3 to 6 give 4 items.
            itemAdapter.a_3.d(
                layoutManager.l1(),
                layoutManager.m1() - layoutManager.l1() + 1,
                1
            )
        }

        // 5: item list changed
        if (payloads.contains(5)) {
            bindItems(item)
        }
        // 4: group name changed
        if (payloads.contains(4)) {
            bindGroupName(item)
        }
    }
}
