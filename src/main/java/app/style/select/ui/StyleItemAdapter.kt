/*
 * List adapter for the style items of one group. Each item gets a TypedLargeViewHolder that shares
 * the adapter's click and selection callbacks. Diffing uses a single lazily created
 * StyleItemDiffCallback.
 */
package app.style.select.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.list.adapter.BaseListAdapter
import app.style.select.LayoutRes
import app.styles.model.item.TypedStyleItem
import androidx.recyclerview.widget.DiffUtil
import app.common.list.adapter.BaseViewHolder
import ui.binding.ImageContainerNewTagBinding

class StyleItemAdapter(val itemClickListener: (Int) -> Unit, val isSelected: (Int) -> Boolean) :
    BaseListAdapter<TypedStyleItem>() {
    val diffCallback by lazy { StyleItemDiffCallback() }
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BaseViewHolder<out TypedStyleItem> {
        // viewType is ignored, so every row uses the large typed layout. Only the root view is
        // passed on, and the holder binds it again.
        return TypedLargeViewHolder(
            ImageContainerNewTagBinding
                .bind(LayoutInflater.from(group.context).inflate(LayoutRes.iht_select_style_typed_larget_item, group, false))
                .root,
            itemClickListener,
            isSelected
        )
    }

    override fun createItemCallback(): DiffUtil.ItemCallback<TypedStyleItem> {
        return diffCallback
    }
}
