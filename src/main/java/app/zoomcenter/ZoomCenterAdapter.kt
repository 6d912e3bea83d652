/*
 * Supplies cards for an endless carousel by reporting Int.MAX_VALUE items and mapping each adapter
 * position onto the ZoomCenterItem values by modulo. Each holder is inflated once. At that point
 * it gets its width from ZoomCenterItemDecoration.computeItemWidth, rounded clipping outlines and
 * fixed sizes from FreshDimens. Binding then loads the avatar, image and description for the
 * wrapped item. The width is read when the holder is created, so it depends on the parent views
 * already being measured.
 */
package app.zoomcenter

import android.content.res.Resources
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.albumimages.LayoutRes
import app.albumimages.databinding.AvatarCardBinding
import app.home.fresh.ui.FreshDimens
import coil.load
import coil.size.Scale
import com.beltavia.home.china.fresh.zoomcenter.ZoomCenterItem
import android.view.ViewGroup

class ZoomCenterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ZoomCenterItem.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarCardBinding.bind(LayoutInflater.from(parent.context).inflate(LayoutRes.iht_zoom_center_item, parent, false)).apply {
            root.updateLayoutParams {
                width = ZoomCenterItemDecoration.computeItemWidth(parent)
            }
            root.outlineProvider = RoundOutline(cardPadding)
            root.clipToOutline = true
            imageView.outlineProvider = RoundOutline(imagePadding)
            imageView.clipToOutline = true
            avatarContainer.updateLayoutParams {
                this.width = FreshDimens.currentPadLarge
                this.height = FreshDimens.currentPadLarge
            }
            guideView.updateLayoutParams {
                this.height = FreshDimens.currentPadXLarge
            }
        }
        return ViewHolder(binding.rootView)
    }

    /**
     * Forward scrolling has no practical end, because onBindViewHolder folds each position back
     * into items.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // the list repeats endlessly, so wrap the position around the items
        val realPosition = if (items.isNotEmpty()) position % items.size else position
        // With no items, getOrNull returns null, so binding is skipped and the card keeps its old
        // content.
        val item = items.getOrNull(realPosition) ?: return
        val binding = AvatarCardBinding.bind(holder.itemView).apply {
            avatarView.load(item.avatarResId()) { }
            imageView.load(item.imageResId()) {
                scale(Scale.FIT)
            }
            descView.setText(item.desc())
        }
    }

    class RoundOutline(private val radius: Float) : ViewOutlineProvider() {
        /**
         * Clips to the whole view's bounds, with corners rounded by radius in pixels.
         */
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }

    class ViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)

    companion object {
        /**
         * Corner radii of 12 dp and 8 dp in pixels from the system density, for example 36 and 24
         * px at density 3.
         */
        val cardPadding = Resources.getSystem().displayMetrics.density * 12f
        val imagePadding = Resources.getSystem().displayMetrics.density * 8f
    }
}
