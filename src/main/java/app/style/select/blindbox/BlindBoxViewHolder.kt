/*
 * Holds a view whose outline is a rounded rectangle and clips its content to it; binding an item
 * does nothing, so the view keeps its inflated look.
 */
package app.style.select.blindbox

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.common.list.adapter.BaseViewHolder
import app.context.AppContextHolder
import app.styles.model.item.StyleItem
import app.ui.type.ViewTypeProvider
import ui.binding.EmptyConstraintBinding

class BlindBoxViewHolder(binding: EmptyConstraintBinding) :
    BaseViewHolder<StyleItem>(binding.root) {
    init {
        // The radius is 2dp in pixels, taken from the app's display density: at density 2 that is
        // 4px.
        val radius = AppContextHolder.instance.resources.displayMetrics.density * 2F
        binding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        binding.root.clipToOutline = true
    }

    override fun bind(position: Int, item: StyleItem) {}
}
