/*
 * Builds list rows for style items and picks one of two layouts from each item's view type. Type 1
 * inflates a blind-box layout, looks up its child views by id and wraps them in a binding whose
 * root sends clicks to the adapter's listener with -1. Every other type binds an image-container
 * layout to a StyleItemViewHolder, which gets the same listener. A single lazily created diff
 * callback that compares items by id is used for list updates.
 */
package app.style.select.blindbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.list.adapter.BaseListAdapter
import app.style.select.IdRes
import app.style.select.LayoutRes
import app.styles.model.item.StyleItem
import androidx.recyclerview.widget.DiffUtil
import app.common.list.adapter.BaseViewHolder
import ui.binding.EmptyConstraintBinding
import ui.binding.ImageContainerStyleBinding

class StyleAdapter(val itemClickListener: (Int) -> Unit) : BaseListAdapter<StyleItem>() {

    private val diffCallback: DiffUtil.ItemCallback<StyleItem> by lazy { StyleItemDiffCallback() }

    // Falls back to view type 2 when there is no item at the position
    override fun getItemViewType(position: Int): Int =
        currentList.getOrNull(position)?.viewType() ?: 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out StyleItem> {
        // Only view type 1 gets the blind-box layout; type 2, the fallback for a missing item, and
        // any other value take the else branch.
        return if (viewType == 1) {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(
                    LayoutRes.iht_select_style_blind_box_selected_item,
                    parent,
                    false
                )
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            val rootLayout = rootView as ConstraintLayout
            // Each required child is looked up by id, and a missing one fails at once with that
            // id's resource name in the message.
            val guide1View = rootView.findViewById<View>(IdRes.guide1View)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(IdRes.guide1View)}"
                )
            val guide2View = rootView.findViewById<View>(IdRes.guide2View)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(IdRes.guide2View)}"
                )
            val imageContainer = rootView.findViewById<ImageView>(IdRes.imageContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(IdRes.imageContainer)}"
                )
            val opView = rootView.findViewById<ImageView>(IdRes.opView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(IdRes.opView)}"
                )
            val styleNameView = rootView.findViewById<TextView>(IdRes.styleNameView)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${rootView.resources.getResourceName(IdRes.styleNameView)}"
                )
            // The root layout fills both of the first two constructor arguments.
            val binding = EmptyConstraintBinding(
                rootLayout,
                rootLayout,
                guide1View,
                guide2View,
                imageContainer,
                opView,
                styleNameView
            ).apply {
                // A click on the whole row calls itemClickListener with -1 instead of an adapter
                // position.
                root.setOnClickListener(BlindBoxClickListener(this@StyleAdapter))
            }
            BlindBoxViewHolder(binding)
        } else {
            val rootView = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.iht_select_style_typed_item, parent, false)
            val binding = ImageContainerStyleBinding.bind(rootView)
            // The selection check passed to the holder returns true for any position.
            StyleItemViewHolder(binding.root, itemClickListener) { true }
        }
    }

    /**
     * Returns the same cached instance on every call.
     */
    override fun createItemCallback(): DiffUtil.ItemCallback<StyleItem> {
        return diffCallback
    }
}
