/*
 * Callable that clears the state's modifyingAnchor flag at once, then launches
 * CancelModifyingCoroutine.run on the main dispatcher; does nothing while state is null.
 */
package app.photos.upload.collectors

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetUploadAction(
    private val viewState: PhotosUploadPage
) : () -> Unit {
    override fun invoke() {
        viewState.state?.let {
            it.modifyingAnchor = false
            it.viewModelScope.launch(Dispatchers.Main) {
                CancelModifyingCoroutine.run(it)
            }
        }
    }
}
