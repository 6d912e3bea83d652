/*
 * Binds one grid cell: it loads the image for the item's id and draws a selection tag when the
 * selection lookup returns a non-negative index. A full bind resets the click listener and the tag
 * but reloads the image only when the id changes. A payload bind carrying 2 redraws just the tag.
 */
package app.imagepick.grid

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.common.list.adapter.BaseViewHolder
import app.context.AppContextHolder
import app.databinding.ImageItemBinding
import app.image.loadPrivateImage
import app.image.res.DrawableRes
import app.imagepick.PickConstants
import images.pick.model.GridImageItem
import coil.util.CoilUtils

class ImageItemViewHolder(
    private val binding: ImageItemBinding,
    val onItemClickListener: (String) -> Unit,
    private val indexOfSelected: (GridImageItem) -> Int,
) : BaseViewHolder<GridImageItem>(binding.root) {
    /**
     * Id of the image last requested for this holder, used to skip reloading when the same item is
     * bound again.
     */
    private var currentUrl: String? = null
    override fun bind(position: Int, item: GridImageItem) {
        bindSelection(item)
        // Replaced on every bind, because a recycled holder may now show a different item.
        binding.root.setOnClickListener(GridItemClickListener(this, item))
        if (currentUrl == item.imageId) return
        currentUrl = item.imageId
        binding.container.apply {
            // Cancels any request still loading into this view, so a recycled cell cannot later
            // show the previous item's image.
            CoilUtils.dispose(getImageView())
            // A blank id loads no image and shows the app name instead.
            if (currentUrl.isNullOrBlank()) {
                setAppNameVisible(true)
            } else {
                getImageView().scaleType = ImageView.ScaleType.FIT_XY
                // Requests the image at PickConstants.halfWidth and delivers it through the
                // container's own target.
                getImageView().loadPrivateImage(item.imageId, PickConstants.halfWidth) {
                    target(getImageViewTarget())
                }
            }
        }
    }

    override fun bind(position: Int, item: GridImageItem, payloads: List<Int>) {
        // Payloads without 2, such as the empty list from the diff callback, change nothing here.
        if (payloads.contains(2)) {
            bindSelection(item)
        }
    }

    fun bindSelection(item: GridImageItem) {
        val selectPosition = indexOfSelected(item)
        binding.selectTag.apply {
            // A negative index means the item is not selected: the drawable is cleared and
            // isSelected turns false, while any index from 0 up shows the selected drawable.
            val tagDrawable = if (selectPosition < 0) null else {
                ResourcesCompat.getDrawable(
                    AppContextHolder.instance.resources,
                    DrawableRes.iht_image_item_selected,
                    null
                )
            }
            setImageDrawable(tagDrawable)
            isSelected = selectPosition >= 0
        }
    }
}
