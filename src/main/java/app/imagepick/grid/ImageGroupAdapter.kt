/*
 * Adapter for the outer list, one row per style group. Each row holds a nested RecyclerView laid
 * out as a two-column grid and a style name view. The click callback and selection lookup are
 * passed to each GroupViewHolder, which supplies the adapter for the nested grid.
 */
package app.imagepick.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import art.pixpi.emojiu.R
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import app.databinding.GroupItemBinding
import images.pick.model.GridImageItem
import images.pick.model.GroupImageItem

class ImageGroupAdapter(
    private val itemClickListener: (String) -> Unit,
    private val indexOfSelected: (GridImageItem) -> Int,
) : BaseListAdapter<GroupImageItem>() {

    /**
     * Despite its name this is the diff callback for group rows, built lazily around the selection
     * lookup.
     */
    private val innerAdapter by lazy { GroupDiffCallback(indexOfSelected) }

    override fun createItemCallback(): DiffUtil.ItemCallback<GroupImageItem> = innerAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GroupImageItem> {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.iht_image_group_item, parent, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.imageListView
        val imageListView = itemView.findViewById<RecyclerView>(missingId)
        if (imageListView != null) {
            missingId = R.id.styleNameView
            val styleNameView = itemView.findViewById<TextView>(missingId)
            if (styleNameView != null) {
                val binding = GroupItemBinding(itemView as LinearLayout, imageListView, styleNameView)
                return GroupViewHolder(binding, itemClickListener, indexOfSelected).apply holder@{
                    binding.imageListView.apply {
                        adapter = this@holder.adapter
                        // The span count of 2 matches GridSpacingDecoration's default spanCount;
                        // changing one without the other would misplace the column gaps.
                        layoutManager = GridLayoutManager(context, 2)
                        addItemDecoration(GridSpacingDecoration())
                    }
                }
            }
        }
        // Reached only when a required view is missing; the resource name makes the failure
        // readable.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
