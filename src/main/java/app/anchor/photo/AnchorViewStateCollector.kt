/*
 * Feeds each AnchorItem from the shared flow into the screen's photo view, collecting under the
 * fragment's STARTED lifecycle state.
 */
package app.anchor.photo

import androidx.lifecycle.Lifecycle
import app.common.scope.collectOnLifecycle
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class AnchorViewStateCollector(
    private val fragment: BaseFragment,
    private val flow: SharedFlow<AnchorItem>,
    private val presenter: AnchorPhotosScreen
) {
    suspend fun collect() {
        fragment.collectOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // A null binding drops the item.
                presenter.binding?.anchorPhotoView?.bindItem(it)
            }
        }
    }
}
