/*
 * Feeds the upload Boolean flow into an AddBtnStateSink while the fragment is at least STARTED,
 * cancelling on stop and restarting collection on each start.
 */
package app.photos.upload.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class UploadButtonCollector(
    private val fragment: BaseFragment,
    private val uploadFlow: SharedFlow<Boolean>,
    private val viewState: PhotosUploadPage
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            uploadFlow.collect(AddBtnStateSink(viewState))
        }
    }
}
