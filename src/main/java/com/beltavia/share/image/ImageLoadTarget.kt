/*
 * A Coil target for an ImageView that, on each successful load, reports its URL to a callback and
 * then shows the drawable.
 */
package com.beltavia.share.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.ImageViewTarget

class ImageLoadTarget(private val onImageLoaded: (String) -> Unit, val imageUrl: String, view: ImageView) :
    ImageViewTarget(view) {

    override fun onSuccess(result: Drawable) {
        // The callback runs before the drawable is set on the view.
        onImageLoaded(imageUrl)
        drawable = result
        // keep animated images on their first frame
        if (result is Animatable) {
            (result as Animatable).stop()
        }
    }
}
