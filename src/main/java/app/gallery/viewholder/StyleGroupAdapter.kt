package app.gallery.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.CanvasUtils
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import app.styles.model.item.ImageItem
import app.util.DisplayUtils
import d.u.d.m_2
import ui.binding.GalleryLikeStyleItemBinding

/**
 * Style image adapter that reports an endless item count so the images loop.
 */
class StyleGroupAdapter : BaseListAdapter<ImageItem>() {

    override fun createItemCallback(): m_2.e_2<ImageItem> = diffCallback

    private val diffCallback by lazy { GroupDiffCallback() }

    /**
     * The count is Int.MAX_VALUE so the images loop without end; realItemCount keeps the
     * superclass value.
     */
    override fun b(): Int = Int.MAX_VALUE
    val realItemCount: Int
        get() = super.b()

    /**
     * Both bind paths wrap the endless position before binding.
     */
    override fun g(holder: BaseViewHolder<ImageItem>, position: Int) {
        bindItem(holder, toRealPosition(position), null)
    }

    override fun h(
        holder: BaseViewHolder<ImageItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItem(holder, toRealPosition(position), payloads)
    }

    /**
     * Wraps positions into the list: 7 with 5 items → 2. Smaller positions, and every position
     * when the list is empty, pass through unchanged.
     */
    fun toRealPosition(position: Int): Int {
        var actual = position
        if (currentList.isNotEmpty() && actual >= currentList.size) {
            actual %= currentList.size
        }
        return actual
    }

    override fun i(parent: ViewGroup, viewType: Int): RecyclerView.q {
        val binding = GalleryLikeStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root = binding.root
        CanvasUtils.g0(root, itemSpacing)
        val lp = root.layoutParams
        // Each item is 1/2.5 of the parent width, e.g. 1000 px → 400 px.
        lp.width = (parent.measuredWidth / 2.5f).toInt()
        root.layoutParams = lp

        return ImageItemViewHolder(binding)
    }

    companion object{
        /**
         * 4 dp in pixels, computed once from the display density.
         */
        private val itemSpacing = 4*DisplayUtils.getDisplayMetrics().density
    }
}
