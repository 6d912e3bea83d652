package app.style.select.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.transition.CanvasUtils
import app.analytics.track.LogExtras
import app.common.list.adapter.BaseViewHolder
import app.style.select.DrawableRes
import app.styles.model.item.TypedStyleItem
import app.ui.type.ViewTypeProvider
import com.beltavia.business.ui.IhtImageContainer
import com.beltavia.select.styles.models.group.StyleGroupType
import e.b0.g_2
import e.c_2
import e.w.f_2

abstract class StyleItemViewHolder(view: View, val itemClickListener: (Int) -> Unit, val isSelected: (Int) -> Boolean) :
    BaseViewHolder<TypedStyleItem>(view) {
    val itemView: View = view

    var imageUrl: String? = null

    abstract val newTagView: View?

    abstract val styleNameView: TextView

    abstract val imageContainer: IhtImageContainer

    abstract val opView: ImageView

    /**
     * Runs before subclass initializers, so cornerRadius here is still the subclass's default 0.
     */
    init {
        CanvasUtils.g0(itemView, cornerRadius)
    }

    abstract val cornerRadius: Int

    fun bindImage(item: TypedStyleItem) {
        // Skips reloading when the URL is unchanged. A fresh holder starts with null, so a null
        // showImgId loads nothing.
        if (imageUrl == item.showImgId) return
        imageUrl = item.showImgId
        g_2.a(imageContainer.imageView)
        val imageView = imageContainer.imageView
        val url = CanvasUtils.j1(item.showImgId, 0, 0, 6)
        val imageLoader = c_2.a(imageView.context)
        val request = f_2.a(imageView.context)
        request.c = url
        request.e(imageView)
        request.f(imageContainer.imageViewTarget)
        imageLoader.c(request.b())
    }

    fun bindSelection(item: TypedStyleItem) {
        // Asked again on every selection payload, so the icon follows the current selection set
        // rather than the item's data.
        val res = if (isSelected(item.id)) {
            DrawableRes.iht_typed_style_item_remove
        } else {
            DrawableRes.iht_typed_style_item_add
        }
        opView.setImageResource(res)
    }

    /**
     * Full binds always report a CellDisplay event, even when the same item is rebound; payload
     * binds never report.
     */
    override fun onBindViewHolder(position: Int, item: ViewTypeProvider) {
        item as TypedStyleItem
        imageContainer.imageView.scaleType = ImageView.ScaleType.FIT_XY
        bindImage(item)
        newTagView?.visibility = if (item.showNewTag) View.VISIBLE else View.GONE
        styleNameView.text = item.name
        itemView.setOnClickListener(StyleItemClickListener(this, item))
        bindSelection(item)
        val extras = LogExtras(null)
        extras.put("status", StyleGroupType.TYPED_GROUP.frogValue)
        extras.report("/event/StyleSelect/CellDisplay")
    }

    /**
     * Codes 2 and 4 come from StyleItemDiffCallback.c; code 1 comes from StyleGroupViewHolder.
     */
    override fun onBindViewHolder(position: Int, item: ViewTypeProvider, payloads: MutableList<Int>) {
        item as TypedStyleItem
        // Refreshed on every partial bind, whatever the payload holds.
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
