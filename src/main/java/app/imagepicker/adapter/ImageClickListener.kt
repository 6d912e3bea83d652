/*
 * Ignores taps on images whose uri is in the adapter's selectedImageUris; any other tap reports
 * the image and the position captured when the row was bound.
 */
package app.imagepicker.adapter

import android.view.View
import app.common.model.MediaImage

class ImageClickListener(private val adapter: ImageAdapter, private val image: MediaImage, private val position: Int, private val imageUri: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val isSelected = adapter.selectedImageUris?.contains(imageUri)
        if (isSelected != true)
            adapter.itemClickListener(image, position)
    }
}
