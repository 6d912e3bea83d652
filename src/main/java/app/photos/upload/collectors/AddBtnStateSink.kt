/*
 * Mirrors each emitted Boolean onto the add button and tip text enabled states; nothing changes
 * while the binding is null.
 */
package app.photos.upload.collectors

import kotlinx.coroutines.flow.FlowCollector

class AddBtnStateSink(
    private val viewState: PhotosUploadPage
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewState.binding?.uploadPhotosView?.setAddBtnEnabled(value)
        viewState.binding?.tipText?.isEnabled = value
    }
}
