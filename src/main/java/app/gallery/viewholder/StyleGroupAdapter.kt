/*
 * Feeds the image strip from a list of style images while reporting Int.MAX_VALUE items, so
 * adapter positions keep growing. Each position is folded back onto the real list before binding.
 * Every item view is sized to the parent's width divided by 2.5 and clipped to a rounded outline.
 */
package app.gallery.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.DiffUtil
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import app.styles.model.item.ImageItem
import ui.binding.GalleryLikeStyleItemBinding

/**
 * Style image adapter that reports an endless item count so the images loop.
 */
class StyleGroupAdapter : BaseListAdapter<ImageItem>() {

    override fun createItemCallback(): DiffUtil.ItemCallback<ImageItem> = diffCallback

    private val diffCallback by lazy { GroupDiffCallback() }

    /**
     * realItemCount is the list's own size; modulo math on positions must use it, not itemCount.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE
    val realItemCount: Int
        get() = super.getItemCount()

    override fun onBindViewHolder(holder: BaseViewHolder<out ImageItem>, position: Int) {
        bindItem(holder, toRealPosition(position), null)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<out ImageItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItem(holder, toRealPosition(position), payloads)
    }

    /**
     * Folds a looped position onto the list, e.g. 7 with 3 images gives 1. With an empty list, the
     * position is returned unchanged.
     */
    fun toRealPosition(position: Int): Int {
        var actual = position
        if (currentList.isNotEmpty() && actual >= currentList.size) {
            actual %= currentList.size
        }
        return actual
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out ImageItem> {
        val binding = GalleryLikeStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val root = binding.root
        root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, itemSpacing)
        }
        root.clipToOutline = true
        val lp = root.layoutParams
        // Parent width divided by 2.5, e.g. 1000 px gives 400 px, so about two and a half items
        // fit across.
        lp.width = (parent.measuredWidth / 2.5f).toInt()
        root.layoutParams = lp

        return ImageItemViewHolder(binding)
    }

    companion object{
        /**
         * 4 dp converted to pixels with the system display density, used as the corner radius.
         */
        private val itemSpacing = 4*Resources.getSystem().displayMetrics.density
    }
}
