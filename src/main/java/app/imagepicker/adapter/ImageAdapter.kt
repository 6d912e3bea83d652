package app.imagepicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.CanvasUtils
import app.R
import app.photos.binding.SquareIconBinding
import app.common.model.MediaImage
import app.common.resource.getResString
import app.image.upload2.DetectionResult
import app.image.upload2.UploadRepository
import com.beltavia.common.ui.layout.SquareFrameLayout
import d.u.d.d_2
import e.b0.g_2
import e.c_2
import e.w.f_2

/**
 * selectedImageUris lists images picked before, and null means none. The click callback gets the
 * image and its bind-time position.
 */
class ImageAdapter(val selectedImageUris: Array<String>?, val itemClickListener: (MediaImage, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes to selectedIds or selectable show only when the affected rows are rebound.
     */
    val selectedIds: MutableList<Long> = ArrayList()
    var selectable: Boolean = true
    /**
     * Created lazily because it needs this adapter; count and binding both read listDiffer.g.
     */
    val listDiffer: d_2<MediaImage> by lazy { d_2(this, ImageDiffCallback()) }

    override fun getItemCount(): Int = listDiffer.g.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).let {
            val image = listDiffer.g.getOrNull(position) ?: return@let
            // The tag holds the bound image id, so rebinding the same image keeps its loaded
            // picture.
            if (holder.binding.imageView.tag != image.id) {
                holder.binding.imageView.tag = image.id
                g_2.a(holder.binding.imageView)
                val imageView = holder.binding.imageView
                val loader = c_2.a(imageView.context)
                val request = f_2.a(imageView.context)
                request.c = image.uri
                request.e(imageView)
                request.c(true)
                CanvasUtils.v0(request, R.drawable.iht_image_place_holder)
                loader.c(request.b())
            }

            val isSelected = selectedIds.contains(image.id)
            val uri = image.uri.toString()
            // Dimmed when already picked, not selectable, flagged by the repository or picked before.
            val enabled = (!isSelected && selectable && !UploadRepository.isImageValid(uri) &&
                    selectedImageUris?.contains(uri) != true)
            holder.binding.selectedIconView.visibility = if (isSelected) View.VISIBLE else View.GONE
            // The listener keeps the position from this bind.
            holder.itemView.setOnClickListener(ImageClickListener(this, image, position, uri))

            // Fully transparent for enabled items, half opaque otherwise.
            holder.binding.divider.alpha = if (enabled) 0f else .5f
            val status = UploadRepository.getStatus(uri)
            // A detection result's text wins over the picked-before label. Otherwise the text is
            // cleared so a recycled holder drops old text.
            if (status is DetectionResult.InvalidImage) {
                holder.binding.titleText.text = status.type.desc(true)
            } else if (selectedImageUris?.contains(uri) == true) {
                holder.binding.titleText.text = R.string.iht_upload_photos_selected_before.getResString()
            } else {
                holder.binding.titleText.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.iht_imagepicker_item_image, parent, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        var missingId = R.id.alphaView
        val alphaView = view.findViewById<View>(missingId)
        if (alphaView != null) {
            missingId = R.id.filterMsgView
            val filterMsgView = view.findViewById<TextView>(missingId)
            if (filterMsgView != null) {
                missingId = R.id.image_view
                val imageView = view.findViewById<ImageView>(missingId)
                if (imageView != null) {
                    missingId = R.id.selectedIconView
                    val selectedIconView = view.findViewById<ImageView>(missingId)
                    if (selectedIconView != null) {
                        // The root must be a SquareFrameLayout; any other root type throws
                        // ClassCastException here.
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
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
