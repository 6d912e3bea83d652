/*
 * Fits the shared style item view holder to the image-container layout by supplying its image
 * container, name view and op view from a binding of the given view.
 */
package app.style.select.blindbox

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContextHolder
import app.style.select.DimenRes
import app.style.select.ui.StyleItemViewHolder as BaseStyleItemViewHolder
import com.beltavia.business.ui.IhtImageContainer
import ui.binding.ImageContainerStyleBinding

class StyleItemViewHolder(
    private val view: View,
    itemClickListener: (Int) -> Unit,
    isSelected: (Int) -> Boolean
) : BaseStyleItemViewHolder(view, itemClickListener, isSelected) {
    /**
     * Although it is lazy, the property initializers below read it during construction, so the
     * binding is created when the holder is built.
     */
    private val binding: ImageContainerStyleBinding by lazy {
        ImageContainerStyleBinding.bind(view)
    }
    override val imageContainer: IhtImageContainer = binding.imageContainer
    override val styleNameView: TextView = binding.styleNameView
    override val opView: ImageView = binding.opView
    /**
     * Read from the app resources as a pixel size, once for each holder.
     */
    override val cornerRadius: Int = AppContextHolder
        .instance.resources.getDimensionPixelSize(
            DimenRes.iht_style_select_item_corner_radius
        )
    /**
     * This layout has no new-tag view.
     */
    override val newTagView: View? = null
}
