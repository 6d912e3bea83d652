/*
 * Concrete item holder for the large typed layout. It binds the inflated view once and exposes its
 * parts to StyleItemViewHolder. It also reads the corner radius from resources.
 */
package app.style.select.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContextHolder
import app.style.select.DimenRes
import com.beltavia.business.ui.IhtImageContainer
import ui.binding.ImageContainerNewTagBinding

class TypedLargeViewHolder(view: View, itemClickListener: (Int) -> Unit, isSelected: (Int) -> Boolean) :
    StyleItemViewHolder(view, itemClickListener, isSelected) {
    val rootView: View = view
    /**
     * Forced right away by the overrides below, so the binding exists before construction
     * finishes.
     */
    val binding by lazy {
        ImageContainerNewTagBinding.bind(rootView)
    }
    override val imageContainer: IhtImageContainer = binding.imageContainer
    override val styleNameView: TextView = binding.styleNameView
    override val opView: ImageView = binding.opView
    /**
     * May be null, and the base class then skips the new tag visibility update.
     */
    override val newTagView: View? = binding.newTagView

    // Stored once; still 0 while the base constructor runs
    override val cornerRadius: Int =
        AppContextHolder.instance.resources.getDimensionPixelSize(DimenRes.iht_style_select_large_item_corner_radius)

}
