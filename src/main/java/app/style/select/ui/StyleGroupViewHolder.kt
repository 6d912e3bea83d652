/*
 * Binds one typed style group row: an optional title above a two-column grid of style items in a
 * nested RecyclerView. Item clicks go through GroupClickFunction, so the caller receives each
 * clicked id tagged with TYPED_GROUP. A full bind sets the title and the item list and logs a
 * group-display event. A partial bind reacts only to payload codes 1 (selection), 5 (items) and 4
 * (name).
 */
package app.style.select.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.track.LogExtras
import app.common.list.adapter.BaseViewHolder
import android.content.res.Resources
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
     * Built once per holder and reused across binds, so its click and selection lambdas are the
     * ones given to this holder's constructor.
     */
    val itemAdapter by lazy {
        StyleItemAdapter(GroupClickFunction(itemClickListener), isSelected)
    }

    val layoutManager by lazy {
        GridLayoutManager(binding.root.context, 2)
    }

    /**
     * Referencing the lazy adapter and layout manager here creates both before the first bind.
     */
    init {
        binding.wallpaper.run {
            adapter = itemAdapter
            layoutManager = this@StyleGroupViewHolder.layoutManager
            // Converts dp to pixels with the system density, not the view's context. At density
            // 2.0 this gives 12 px, and rightSpacing gives 24 px.
            val spacing = (6 * Resources.getSystem().displayMetrics.density).toInt()
            val rightSpacing = (12 * Resources.getSystem().displayMetrics.density).toInt()
            addItemDecoration(GridSpacingItemDecoration(2, spacing, rightSpacing, false))
        }
    }

    fun bindGroupName(groupItem: TypedStyleGroupItem) {
        // GONE rather than INVISIBLE, so a hidden title takes no space.
        binding.title.visibility = if (groupItem.displayGroup) View.VISIBLE else View.GONE
        binding.title.text = groupItem.getGroupType().groupName
    }

    fun bindItems(groupItem: TypedStyleGroupItem) {
        itemAdapter.submitList(groupItem.styles)
        // Refresh the selection state of every item
        itemAdapter.notifyItemRangeChanged(0, itemAdapter.itemCount, 1)
    }

    override fun bind(position: Int, item: TypedStyleGroupItem) {
        bindGroupName(item)
        bindItems(item)

        // Logged on every full bind, including when a recycled holder is rebound.
        val extras = LogExtras()
        extras.put("status", StyleGroupType.TYPED_GROUP.frogValue)
        extras.report("/event/StyleSelect/GroupDisplay")
    }


    override fun bind(position: Int, item: TypedStyleGroupItem, payloads: List<Int>) {
        // 1: selection changed, refresh only the visible items
        if (payloads.contains(1)) {
            // Count is last minus first plus one. For example, first 2 and last 5 give four items
            // from position 2.
            itemAdapter.notifyItemRangeChanged(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1,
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
