/*
 * Shows TypedStyleItem entries as rounded cards, each with a name and a remotely loaded image.
 * Items is a mutable list that callers fill and then notify the adapter about. Each bind recreates
 * the view binding from the item view and cancels any pending Coil load on the image view. It then
 * enqueues a request for the style image URL.
 */
package app.style.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.beltavia.select.styles.repo.styleImageUrl
import app.context.AppContextHolder
import app.style.select.LayoutRes
import app.style.select.databinding.ItemStylePreviewBinding
import app.styles.model.item.TypedStyleItem

class StyleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items by lazy { mutableListOf<TypedStyleItem>() }

    override fun getItemCount(): Int= items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside the list bind nothing and leave the view as it was.
        items.getOrNull(position)?.let {
            val binding = ItemStylePreviewBinding.bind(holder.itemView)

            binding.styleName.text = it.name

            // Disposing first stops an earlier request on a recycled view from delivering a
            // previous item's image into this card.
            CoilUtils.dispose(binding.imageContainer.getImageView())
            val imageView = binding.imageContainer.getImageView()
            val url = styleImageUrl(it.showImgId)
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            request.data(url)
            request.target(imageView)
            request.target(binding.imageContainer.getImageViewTarget())
            imageLoader.enqueue(request.build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemStylePreviewBinding.bind(
            layoutInflater.inflate(LayoutRes.iht_style_preview_item, parent, false)
        )
        // The corner radius is 2dp converted to pixels, so a density of 3 gives 6 px.
        val radius = AppContextHolder.instance.resources.displayMetrics.density * 2.0f
        binding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        // Without clipping, the rounded outline would only shape shadows; with it, the card's
        // content is cut to the rounded corners.
        binding.root.clipToOutline = true

        return StyleViewHolder(binding.root)
    }

    class StyleViewHolder(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)
}
