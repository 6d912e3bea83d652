/*
 * Compares images with equals in both checks, so an image whose equals result changes is diffed as
 * a removal plus an insertion, not as a change.
 */
package app.imagepicker.adapter

import app.common.model.MediaImage
import androidx.recyclerview.widget.DiffUtil

class ImageDiffCallback : DiffUtil.ItemCallback<MediaImage>() {
    override fun areContentsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: MediaImage, newItem: MediaImage): Boolean = oldItem == newItem
}
