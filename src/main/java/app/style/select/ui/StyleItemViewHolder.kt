/*
 * Base holder for a single style item cell. It shows an image, a name, an optional new tag and an
 * add or remove icon. Subclasses supply the views and cornerRadius. The outline is set up here,
 * and rounded clipping applies once layout reads cornerRadius. imageUrl remembers the image id
 * last requested, so repeated binds skip reloading. A full bind sets everything and logs a
 * cell-display event. A partial bind refreshes only the parts named by payload codes.
 */
package app.style.select.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Outline
import android.view.ViewOutlineProvider
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.beltavia.select.styles.repo.styleImageUrl
import app.analytics.track.LogExtras
import app.common.list.adapter.BaseViewHolder
import app.style.select.DrawableRes
import app.styles.model.item.TypedStyleItem
import app.ui.type.ViewTypeProvider
import com.beltavia.business.ui.IhtImageContainer
import com.beltavia.select.styles.models.group.StyleGroupType

abstract class StyleItemViewHolder(view: View, val itemClickListener: (Int) -> Unit, val isSelected: (Int) -> Boolean) :
    BaseViewHolder<TypedStyleItem>(view) {
    val itemView: View = view

    /**
     * Null means nothing is loaded, or the last load failed, so the next bindImage will load
     * again.
     */
    var imageUrl: String? = null

    abstract val newTagView: View?

    abstract val styleNameView: TextView

    abstract val imageContainer: IhtImageContainer

    abstract val opView: ImageView

    /**
     * The outline reads cornerRadius when the view is laid out, after the subclass has set it.
     */
    init {
        itemView.outlineProvider = object : ViewOutlineProvider() {
            // Uses the view's current width and height, so the rounding follows every size change.
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
        itemView.clipToOutline = true
    }

    abstract val cornerRadius: Int

    fun bindImage(item: TypedStyleItem) {
        // Same id as the last request means there is nothing to reload.
        if (imageUrl == item.showImgId) return
        imageUrl = item.showImgId
        // Cancels any request still running on this view, so an earlier result cannot replace the
        // new image.
        CoilUtils.dispose(imageContainer.getImageView())
        val imageView = imageContainer.getImageView()
        val url = styleImageUrl(item.showImgId)
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
        request.data(url)
        request.target(imageView)
        // The builder keeps the last target set, so the container's target receives the result.
        request.target(imageContainer.getImageViewTarget())
        // Clearing the cache on error lets a later bind with the same id try again.
        request.listener(onError = { _, _ -> imageUrl = null })
        imageLoader.enqueue(request.build())
    }

    fun bindSelection(item: TypedStyleItem) {
        // Selected items show the remove icon, and unselected ones show the add icon.
        val res = if (isSelected(item.getId())) {
            DrawableRes.iht_typed_style_item_remove
        } else {
            DrawableRes.iht_typed_style_item_add
        }
        opView.setImageResource(res)
    }

    override fun bind(position: Int, item: TypedStyleItem) {
        imageContainer.getImageView().scaleType = ImageView.ScaleType.FIT_XY
        bindImage(item)
        newTagView?.visibility = if (item.showNewTag) View.VISIBLE else View.GONE
        styleNameView.text = item.name
        // A new listener is created on every full bind, so clicks report the item that was bound
        // most recently.
        itemView.setOnClickListener(StyleItemClickListener(this, item))
        bindSelection(item)
        val extras = LogExtras()
        extras.put("status", StyleGroupType.TYPED_GROUP.frogValue)
        extras.report("/event/StyleSelect/CellDisplay")
    }

    override fun bind(position: Int, item: TypedStyleItem, payloads: List<Int>) {
        // Runs on every partial bind, whatever payload codes are present.
        newTagView?.visibility = if (item.showNewTag) View.VISIBLE else View.GONE
        // 1: selection changed
        if (payloads.contains(1)) {
            bindSelection(item)
        }
        // 4: name changed
        if (payloads.contains(4)) {
            styleNameView.text = item.name
        }
        // 2: image changed
        if (payloads.contains(2)) {
            bindImage(item)
        }
    }
}
