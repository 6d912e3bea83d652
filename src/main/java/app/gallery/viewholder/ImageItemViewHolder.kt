package app.gallery.viewholder

import androidx.transition.CanvasUtils
import app.common.list.adapter.BaseViewHolder
import ui.binding.GalleryLikeStyleItemBinding
import app.styles.model.item.ImageItem
import app.ui.type.ViewTypeProvider
import e.b0.g_2
import e.c_2
import e.w.f_2

class ImageItemViewHolder internal constructor(private val binding: GalleryLikeStyleItemBinding) :
    BaseViewHolder<ImageItem>(binding.root) {
    private var currentImageId: String? = null

    override fun bindItem(position: Int, item: ViewTypeProvider) {
        bindImage(item as ImageItem)
    }

    /**
     * Payloads are ignored here; only the currentImageId check decides whether anything reloads.
     */
    override fun bindItemWithPayloads(position: Int, item: ViewTypeProvider, payloads: MutableList<Int>) {
        bindImage(item as ImageItem)
    }

    fun bindImage(item: ImageItem) {
        // Rebinding the same image id returns early, so an unchanged item does not start a second
        // load on a full or payload bind.
        if (currentImageId == item.imageId) {
            return
        }
        currentImageId = item.imageId
        g_2.a(binding.imageContentView)

        val imageView = binding.imageContentView
        val imgUrl = CanvasUtils.j1(item.imageId, 0, 0, 6)

        // Load the image into the view through the image loader
        val imageLoader = c_2.a(imageView.context)
        val requestBuilder = f_2.a(imageView.context)
        requestBuilder.c = imgUrl
        requestBuilder.e(imageView)
        imageLoader.c(requestBuilder.b())
    }
}
