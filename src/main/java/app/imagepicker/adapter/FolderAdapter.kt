/*
 * Shows one row per FolderItem in folders, with a cover image loaded through Coil, the folder name
 * and its image count. Tapping a row sends the folder name to folderClickListener through a
 * FolderClickListener built at bind time.
 */
package app.imagepicker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.upload.photos.DrawableIds
import app.upload.photos.LayoutIds
import app.upload.photos.ViewIds
import coil.Coil
import coil.request.ImageRequest
import app.photos.binding.SquareItemBinding
import media.folder.FolderItem
import com.beltavia.common.ui.layout.SquareFrameLayout

class FolderAdapter(val folderClickListener: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Count and binding read this list directly, so any change to it needs a matching notify call
     * before it is shown.
     */
    val folders: MutableList<FolderItem> = ArrayList()

    override fun getItemCount(): Int = folders.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FolderViewHolder).let {
            // A position past the end of the list leaves the holder unchanged instead of throwing.
            val folder = folders.getOrNull(position) ?: return
            val imageView = holder.binding.imageView
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            request.data(folder.image?.uri)
            request.target(imageView)
            request.crossfade(true)
            request.placeholder(DrawableIds.iht_image_place_holder)
            loader.enqueue(request.build())
            holder.binding.titleText.text = folder.folderName
            holder.binding.subtitleText.text = folder.count.toString()
            // A new listener on each bind captures this folder, so a recycled row reports the
            // folder it now shows.
            holder.itemView.setOnClickListener(FolderClickListener(this, folder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.iht_imagepicker_item_folder, parent, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name.
        var missingId = ViewIds.image
        val image = view.findViewById<ImageView>(missingId)
        if (image != null) {
            missingId = ViewIds.tv_name
            val name = view.findViewById<TextView>(missingId)
            if (name != null) {
                missingId = ViewIds.tv_number
                val number = view.findViewById<TextView>(missingId)
                if (number != null) {
                    // The layout's root must be a SquareFrameLayout, or this cast throws a
                    // ClassCastException.
                    return FolderViewHolder(SquareItemBinding(view as SquareFrameLayout, image, number, name))
                }
            }
        }
        // Reached when any lookup fails, and missingId then holds the id of that lookup. For
        // example, if image and tv_name are found, the message names tv_number.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
