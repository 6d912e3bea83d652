/*
 * Binds each emitted anchor item into the anchor photo view; the item is dropped while the binding
 * is null.
 */
package app.photos.upload.collectors

import app.anchor.photo.AnchorItem
import kotlinx.coroutines.flow.FlowCollector

class AnchorSink(
    private val viewState: PhotosUploadPage
) : FlowCollector<AnchorItem> {
    override suspend fun emit(value: AnchorItem) {
        viewState.binding?.anchorPhotoView?.bindItem(value)
    }
}
