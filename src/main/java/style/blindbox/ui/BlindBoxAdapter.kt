/*
 * Feeds a RecyclerView an endless strip of cells in which a few positions show an animated loading
 * placeholder and every other position cycles through the style list. setStyles fills the style
 * list and marks placeholder positions. getItemViewType and onBindViewHolder map a position to a
 * style through toStyleIndex, which skips the placeholders before it. One shared animation start
 * time lets holders bound later join the running cycle when delayEnabled is true.
 */
package style.blindbox.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import android.content.res.Resources
import android.widget.FrameLayout
import app.style.select.IdRes
import app.style.select.LayoutRes
import ui.binding.FrameImageBinding
import ui.binding.GalleryLikeStyleItemBinding
import app.styles.model.item.PlaceholderItem
import app.styles.model.item.TypedStyleItem
import app.ui.type.ViewTypeProvider
import java.util.LinkedList

class BlindBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Extra count subtracted from every position in toStyleIndex and in the bind index; setStyles
     * resets it to 0.
     */
    var offset = 0
    var delayEnabled = false
    var firstBindTime = 0L
    /**
     * Wall-clock time of the first loading-cell bind, 0 until then; holders use it as a phase
     * origin only when delayEnabled is true.
     */
    var animationStartTime = 0L

    private val styleListHolder by lazy {
        mutableListOf<TypedStyleItem>()
    }
    /**
     * Adapter positions drawn as placeholders, kept in ascending order by setStyles.
     */
    private val positionListHolder by lazy {
        LinkedList<Int>()
    }

    val styles get() = styleListHolder
    val positions get() = positionListHolder

    override fun getItemViewType(position: Int): Int {
        // Placeholder positions win over styles; an empty or out-of-range style lookup gives null,
        // so the view type falls back to 2.
        val item: ViewTypeProvider? = if (positions.contains(position)) PlaceholderItem else styles.getOrNull(
            toStyleIndex(position)
        )
        return item?.viewType() ?: 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            // The first loading bind starts at once and fixes the shared origin; later ones follow
            // it only when delayEnabled is true.
            if (animationStartTime == 0L) {
                holder.startRotation(0)
                animationStartTime = System.currentTimeMillis()
            } else {
                holder.startRotation(if (delayEnabled) animationStartTime else 0)
            }
            return
        }

        val styleIndex = toStyleIndex(position)
        // A position with no style leaves the holder as it was.
        val styleItem = styles.getOrNull(styleIndex) ?: return
        when (holder) {
            is StyleItemViewHolder -> {
                val i = this.firstBindTime
                // Set on the first style bind only; later binds leave it.
                if (i == 0L) {
                    this.firstBindTime = System.currentTimeMillis()
                }
                // The third argument is the style sequence number before the modulo in
                // toStyleIndex, so its parity alternates along the strip even after the list
                // wraps.
                holder.bind(
                    styleItem.showImgId,
                    if (delayEnabled) animationStartTime else 0L,
                    position - (positions.count { it < position } + offset)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only view type 1 gets a loading holder; every other type, including the fallback 2,
            // gets a fixed-width style cell with 4 dp corners.
            1 -> {
                LayoutInflater.from(parent.context)
                    .inflate(
                        LayoutRes.iht_select_style_blind_box_item,
                        parent,
                        false
                    ).let {
                        LoadingViewHolder(FrameImageBinding(it as FrameLayout, it.findViewById(IdRes.bgView), it.findViewById(IdRes.iconView), it.findViewById(IdRes.outerContainer)))
                    }
            }

            else -> {
                StyleItemViewHolder(
                    GalleryLikeStyleItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    AppContextHolder.instance.resources
                        .getDimensionPixelSize(art.pixpi.emojiu.R.dimen.iht_style_select_blind_box_style_size),
                    4 * Resources.getSystem().displayMetrics.density
                )
            }
        }
    }

    /**
     * Reports the largest count so the strip scrolls as if endless; positions wrap onto the styles
     * through the modulo in toStyleIndex.
     */
    override fun getItemCount() = Int.MAX_VALUE

    public fun toStyleIndex(position: Int): Int {
        // With placeholders at 1 and 3, offset 0 and three styles, position 4 skips 2 and gives 2,
        // and position 5 gives 3 % 3 = 0.
        val skipBefore = positions.count { it < position } + offset
        return (position - skipBefore).let {
            when {
                // With no styles the raw value is returned, and getOrNull in the callers yields
                // null.
                styles.size > 0 -> it % styles.size
                else -> it
            }
        }
    }

    fun setStyles(styles: List<TypedStyleItem>, pos: Int) {
        this.styles.clear()
        this.styles.addAll(styles)
        offset = 0

        // 前 pos 个奇数位置（1, 3, 5, ...）放盲盒占位
        positions.clear()
        // For pos = 3 this stores 1, 3 and 5; pos 0 leaves no placeholders.
        var start = 1
        for (it in 0 until pos) {
            positions.add(start)
            start += 2
        }
        // Every position may change type, so the whole list is rebound.
        notifyDataSetChanged()
    }
}
