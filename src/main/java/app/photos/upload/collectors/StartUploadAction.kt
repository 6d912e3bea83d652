/*
 * Callable that launches the state's UploadWaitJob in its view model scope on the main dispatcher;
 * does nothing while state is null.
 */
package app.photos.upload.collectors

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartUploadAction(
    private val viewState: PhotosUploadPage
) : () -> Unit {
    override fun invoke() {
        viewState.state?.let {
            it.viewModelScope.launch(Dispatchers.Main) {
                it.UploadWaitJob()
            }
        }
    }
}
