/*
 * Shows image items in an effectively endless list: it reports Integer.MAX_VALUE rows and maps
 * each position back onto the current items with a modulo. Items live in an AsyncListDiffer that
 * compares them by image id, and callers reach it through getCurrentList. Each bind passes the
 * holder the image id, a start time and the raw position.
 */
package app.style.select.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import app.context.AppContextHolder
import app.style.select.DimenRes
import app.styles.model.item.ImageItem
import androidx.recyclerview.widget.AsyncListDiffer
import style.blindbox.ui.StyleItemViewHolder
import ui.binding.GalleryLikeStyleItemBinding

class GroupAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listDiffer: AsyncListDiffer<ImageItem> by lazy {
        AsyncListDiffer(this, GroupItemDiffCallback())
    }
    private var animated = false
    private var startTime = 0L

    fun getCurrentList(): AsyncListDiffer<ImageItem> = listDiffer

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StyleItemViewHolder
        // Positions wrap around the current items
        val index = if (getCurrentList().currentList.isEmpty()) {
            position
        } else {
            // For example, with 3 items position 7 maps to index 1.
            position % getCurrentList().currentList.size
        }
        // With an empty list the index is the position itself, which getOrNull misses, so nothing
        // is bound.
        listDiffer.currentList.getOrNull(index)?.let {
            // The start time is taken at the first bind that finds an item and reused on every
            // later bind.
            startTime = if (startTime == 0L) System.currentTimeMillis() else startTime
            holder.bind(it.imageId, if (animated) startTime else 0L, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = GalleryLikeStyleItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets the shared spacing and a 6dp value in pixels from the system display
        // metrics.
        return StyleItemViewHolder(
            binding,
            itemSpacing,
            Resources.getSystem().displayMetrics.density * 6F,
        )
    }

    // Effectively endless; positions are wrapped in onBindViewHolder
    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    companion object DEFAULT {

        /**
         * Read once, when the companion is initialised, and shared by all holders;
         * AppContextHolder must be ready by then.
         */
        private val itemSpacing: Int = AppContextHolder
            .instance
            .resources
            .getDimensionPixelSize(DimenRes.iht_style_select_gif_style_size)
    }

}
