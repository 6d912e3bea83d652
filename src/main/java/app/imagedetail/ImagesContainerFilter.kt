/*
 * A predicate that keeps every view except the images container, matched by view id; the companion
 * holds one shared instance.
 */
package app.imagedetail

import android.view.View
import app.imagedetail.res.ImageDetailViewIds

internal class ImagesContainerFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view.id != ImageDetailViewIds.imagesContainer
    }

    companion object {
        val NOT_IMAGES_CONTAINER_FILTER = ImagesContainerFilter()
    }
}
