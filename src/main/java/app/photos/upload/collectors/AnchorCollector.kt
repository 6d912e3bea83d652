/*
 * Collects the anchor flow into an AnchorSink only while the fragment is at least STARTED.
 */
package app.photos.upload.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.anchor.photo.AnchorItem
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class AnchorCollector(
    private val fragment: BaseFragment,
    private val anchorFlow: SharedFlow<AnchorItem>,
    private val viewState: PhotosUploadPage
) {
    /**
     * Collection is cancelled whenever the lifecycle drops below STARTED and restarted when it
     * returns; this call suspends until the lifecycle is destroyed.
     */
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            anchorFlow.collect(AnchorSink(viewState))
        }
    }
}
