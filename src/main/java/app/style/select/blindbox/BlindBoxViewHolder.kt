package app.style.select.blindbox

import androidx.transition.CanvasUtils
import app.common.list.adapter.BaseViewHolder
import app.context.AppContextHolder
import app.styles.model.item.StyleItem
import app.ui.type.ViewTypeProvider
import ui.binding.EmptyConstraintBinding

/**
 * The constructor applies 2 dp in pixels, e.g. 6F at density 3.
 */
class BlindBoxViewHolder(binding: EmptyConstraintBinding) :
    BaseViewHolder<StyleItem>(binding.root) {
    init {
        CanvasUtils.g0(
            binding.root,
            AppContextHolder.getApplication().resources.displayMetrics.density * 2F
        )
    }

    /**
     * Leaves the view unchanged for every position and item.
     */
    override fun bind(position: Int, item: ViewTypeProvider) {}
}
