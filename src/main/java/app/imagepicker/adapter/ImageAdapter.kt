/*
 * Shows a grid of MediaImage items held by an AsyncListDiffer and loads each thumbnail through
 * Coil. For each uri, binding reads selectedIds, selectable, selectedImageUris and the
 * UploadRepository status. From these it sets the selection icon, the dim level and the caption
 * text. Taps go through ImageClickListener. It drops taps on uris in selectedImageUris and
 * otherwise calls itemClickListener with the image and its bound position.
 */
package app.imagepicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.upload.photos.DrawableIds
import app.upload.photos.LayoutIds
import app.upload.photos.StringIds
import app.upload.photos.ViewIds
import androidx.recyclerview.widget.AsyncListDiffer
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import app.photos.binding.SquareIconBinding
import app.common.model.MediaImage
import app.common.resource.ResourceUtils
import app.image.upload2.DetectionResult
import app.image.upload2.UploadRepository
import com.beltavia.common.ui.layout.SquareFrameLayout

class ImageAdapter(val selectedImageUris: Array<String>?, val itemClickListener: (MediaImage, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids checked against each bound image; changing this plain list does not rebind any row by
     * itself.
     */
    val selectedIds: MutableList<Long> = ArrayList()
    /**
     * When false, every image is drawn as not enabled.
     */
    var selectable: Boolean = true
    /**
     * Created lazily because it needs this adapter; count and binding both read its currentList.
     */
    val listDiffer: AsyncListDiffer<MediaImage> by lazy { AsyncListDiffer(this, ImageDiffCallback()) }

    override fun getItemCount(): Int = listDiffer.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).let {
            // return@let only leaves the let block, so a missing item skips the rest of binding.
            val image = listDiffer.currentList.getOrNull(position) ?: return@let
            // The image id stored in the view's tag lets a rebind with the same image skip a new
            // request, which avoids reloading and flicker. A recycled view that held another id
            // has its old request cancelled first, so a late result cannot land on the new image.
            if (holder.binding.arrowImage.tag != image.id) {
                holder.binding.arrowImage.tag = image.id
                CoilUtils.dispose(holder.binding.arrowImage)
                val imageView = holder.binding.arrowImage
                val loader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(image.uri)
                request.target(imageView)
                request.crossfade(true)
                request.placeholder(DrawableIds.iht_image_place_holder)
                loader.enqueue(request.build())
            }

            val isSelected = selectedIds.contains(image.id)
            val uri = image.uri.toString()
            // Dimmed when already picked, not selectable, flagged by the repository or picked before.
            val enabled = (!isSelected && selectable && UploadRepository.isImageValid(uri) &&
                    selectedImageUris?.contains(uri) != true)
            holder.binding.iconImage.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The listener captures position at bind time and hands it to itemClickListener
            // unchanged.
            holder.itemView.setOnClickListener(ImageClickListener(this, image, position, uri))

            // Example: an image not selected and not chosen before, with selectable true and a
            // valid uri, gets alpha 0 here; any failing condition gives 0.5.
            holder.binding.divider.alpha = if (enabled) 0f else .5f
            val status = UploadRepository.getStatus(uri)
            // An invalid status from the repository takes precedence over the chosen-before
            // caption; otherwise the caption is cleared, so a recycled view drops the text of its
            // previous image.
            if (status is DetectionResult.InvalidImage) {
                holder.binding.titleText.text = status.type.desc(true)
            } else if (selectedImageUris?.contains(uri) == true) {
                holder.binding.titleText.text = ResourceUtils.getString(StringIds.iht_upload_photos_selected_before)
            } else {
                holder.binding.titleText.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.iht_imagepicker_item_image, parent, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        var missingId = ViewIds.alphaView
        val alphaView = view.findViewById<View>(missingId)
        if (alphaView != null) {
            missingId = ViewIds.filterMsgView
            val filterMsgView = view.findViewById<TextView>(missingId)
            if (filterMsgView != null) {
                missingId = ViewIds.image_view
                val imageView = view.findViewById<ImageView>(missingId)
                if (imageView != null) {
                    missingId = ViewIds.selectedIconView
                    val selectedIconView = view.findViewById<ImageView>(missingId)
                    if (selectedIconView != null) {
                        // The layout's root must be a SquareFrameLayout, or the cast below throws.
                        return ImageViewHolder(
                            SquareIconBinding(
                                view as SquareFrameLayout,
                                alphaView,
                                filterMsgView,
                                imageView,
                                selectedIconView
                            )
                        )
                    }
                }
            }
        }
        // The first missing child is reported. For example, if alphaView and filterMsgView exist
        // but image_view does not, the message carries image_view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
