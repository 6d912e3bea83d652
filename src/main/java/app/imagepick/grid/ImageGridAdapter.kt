/*
 * Adapter for the image cells of one group grid. It builds each cell's binding by hand from the
 * inflated layout. Diffing goes through GridItemDiffCallback, and each holder gets the click
 * callback and the selection lookup, so cells can report taps and draw their selection tag.
 */
package app.imagepick.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import art.pixpi.emojiu.R
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import app.databinding.ImageItemBinding
import images.pick.model.GridImageItem
import com.beltavia.business.ui.IhtImageContainer
import com.beltavia.common.ui.layout.SquareFrameLayout

class ImageGridAdapter(
    private val onItemClickListener: (String) -> Unit,
    private val indexOfSelected: (GridImageItem) -> Int,
) : BaseListAdapter<GridImageItem>() {

    /**
     * Built once on first use, so every diff run shares the same callback around the selection
     * lookup.
     */
    private val diffCallback by lazy {
        GridItemDiffCallback(indexOfSelected)
    }

    override fun createItemCallback(): DiffUtil.ItemCallback<GridImageItem> {
        return diffCallback
    }

    /**
     * Inflates without attaching to the parent, since the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GridImageItem> {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.iht_grid_image_item, parent, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.imageContainer
        val container = itemView.findViewById<IhtImageContainer>(missingId)
        // missingId is moved forward before each lookup, so the exception below names the first
        // view that is absent. The root is cast to SquareFrameLayout, so the layout's root must be
        // of that type.
        if (container != null) {
            missingId = R.id.selectTagView
            val selectTag = itemView.findViewById<ImageView>(missingId)
            if (selectTag != null) {
                val binding = ImageItemBinding(itemView as SquareFrameLayout, container, selectTag)
                return ImageItemViewHolder(binding, onItemClickListener, indexOfSelected)
            }
        }
        // Reached only when a required view is missing; resolving the resource name gives a
        // readable message instead of a bare number.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
