/*
 * Binds one album image card. A full bind sets the HD badge, loads the thumbnail and shows the
 * selection tag, while the payload bind redoes only the parts flagged by AlbumImageDiffCallback.
 * Clicks go through an ImageClickListener, which calls back into this holder's itemClickListener
 * with the bound item.
 */
package app.album.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.albumimages.databinding.ImageCardBinding as IhtAlbumImageItemBinding
import app.album.share2.ShareSizes
import app.common.list.adapter.BaseViewHolder
import app.context.AppContextHolder
import app.image.loadPrivateImage
import app.image.res.DrawableRes
import app.ui.type.ViewTypeProvider
import com.beltavia.business.common.model.AlbumImageItem
import coil.dispose

class AlbumImageViewHolder(val binding: IhtAlbumImageItemBinding, val itemClickListener: (AlbumImageItem) -> Unit,
                           val indexOfSelected: (AlbumImageItem) -> Int?)
    : BaseViewHolder<AlbumImageItem>(binding.root) {
    override fun bind(position: Int, item: AlbumImageItem) {
        val image = item.image

        if (image != null) {
            binding.hdView.visibility = if (image.isHD()) View.VISIBLE else View.GONE

            loadImage(image.imageId)
            updateSelectTag(item)

            // A new listener is created on each bind and captures the current item, so a recycled
            // card reports the item it now shows.
            binding.root.setOnClickListener(ImageClickListener(this, item))
        }
    }

    /**
     * Only the views named by a flag present in payloads are touched.
     */
    override fun bind(position: Int, item: AlbumImageItem, payloads: List<Int>) {
        val image = item.image

        if (image != null) {
            if (payloads.contains(AlbumImageDiffCallback.SHARE_IMAGE_KEY_CHANGED)) {
                loadImage(image.imageId)
            }

            if (payloads.contains(AlbumImageDiffCallback.SELECT_CHANGED)) {
                updateSelectTag(item)
            }

            if (payloads.contains(AlbumImageDiffCallback.HD_CHANGED)) {
                binding.hdView.visibility = if (image.isHD()) View.VISIBLE else View.GONE
            }
        }
    }

    fun loadImage(imageId: String?) {
        if (imageId == null) {
            return
        }
        // Cancels any request still pending on this image view, so a slower load for the card's
        // previous image cannot land after the new one.
        binding.imageContainer.getImageView().dispose()

        binding.imageContainer.getImageView().loadPrivateImage(imageId, ShareSizes.widthThird) {
            target(binding.imageContainer.getImageViewTarget())
        }
    }

    /**
     * A null index hides the tag. An index of 0 or above shows it with the selected drawable and
     * sets isSelected to true. A negative index shows it with no drawable and sets isSelected to
     * false. Example: index 2 gives a visible, selected tag.
     */
    fun updateSelectTag(item: AlbumImageItem) {
        val selectIndex = indexOfSelected(item)
        binding.shareSelectTagView.visibility = if (selectIndex == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        selectIndex?.let {
            val selectTagView = binding.shareSelectTagView
            selectTagView.setImageDrawable(
                when {
                    it >= 0 -> {
                        ResourcesCompat.getDrawable(
                            AppContextHolder.instance.resources,
                            DrawableRes.iht_image_item_selected,
                            null
                        )
                    }
                    else -> null
                }
            )

            binding.shareSelectTagView.isSelected = it >= 0
        }
    }
}
