/*
 * Collects upload events while fragment is at least STARTED and routes them to a ViewEventSink
 * built on hostFragment, so lifecycle and loading UI may come from different fragments.
 */
package app.photos.upload.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class ViewEventCollector(
    private val fragment: BaseFragment, private val eventFlow: SharedFlow<UploadEvent>,
    private val hostFragment: BaseFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            eventFlow.collect(ViewEventSink(hostFragment))
        }
    }
}
