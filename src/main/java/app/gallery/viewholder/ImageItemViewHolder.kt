/*
 * Binds an ImageItem to its view by loading the URL from styleImageUrl through Coil's shared image
 * loader. currentImageId records which id was last requested, so binding the same item again does
 * nothing, and a failed load clears it so the next bind tries again. Both bind overloads ignore
 * position and payloads and go straight to bindImage.
 */
package app.gallery.viewholder

import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.beltavia.select.styles.repo.styleImageUrl
import app.common.list.adapter.BaseViewHolder
import ui.binding.GalleryLikeStyleItemBinding
import app.styles.model.item.ImageItem
import app.ui.type.ViewTypeProvider

class ImageItemViewHolder internal constructor(private val binding: GalleryLikeStyleItemBinding) :
    BaseViewHolder<ImageItem>(binding.root) {
    /**
     * Id whose load was last started on this view; null before the first bind or after a failed
     * load.
     */
    private var currentImageId: String? = null

    override fun bind(position: Int, item: ImageItem) {
        bindImage(item)
    }

    override fun bind(position: Int, item: ImageItem, payloads: List<Int>) {
        bindImage(item)
    }

    fun bindImage(item: ImageItem) {
        // Skips a second request, and any flicker, when a rebind carries the same image id as the
        // last load.
        if (currentImageId == item.imageId) {
            return
        }
        currentImageId = item.imageId
        // A recycled view may still have an earlier request running; disposing it stops that older
        // image from landing over this one.
        CoilUtils.dispose(binding.imageContentView)

        val imageView = binding.imageContentView
        val imgUrl = styleImageUrl(item.imageId)

        // Load the image into the view through the image loader
        val imageLoader = Coil.imageLoader(imageView.context)
        val requestBuilder = ImageRequest.Builder(imageView.context)
        requestBuilder.data(imgUrl)
        requestBuilder.target(imageView)
        // Clearing the id on failure stops the early return above from blocking a retry; on
        // success the id stays set.
        requestBuilder.listener(onError = { _, _ -> currentImageId = null })
        imageLoader.enqueue(requestBuilder.build())
    }
}
