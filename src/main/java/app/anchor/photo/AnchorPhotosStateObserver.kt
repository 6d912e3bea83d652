/*
 * Mirrors a Boolean StateFlow onto the enabled flag of four views on the anchor-photo screen while
 * the fragment is started. observe() gives each started period a new collector, and that
 * collector's consumer applies every value.
 */
package app.anchor.photo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AnchorPhotosStateObserver(
    private val fragment: BaseFragment,
    private val stateFlow: StateFlow<Boolean>,
    private val screen: AnchorPhotosScreen,
) {
    suspend fun observe() {
        // The block is cancelled when the lifecycle falls below STARTED and rerun on the next
        // start, which replays the flow's current value.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AnchorPhotosStateCollector(stateFlow, screen).collect()
        }
    }

    class AnchorPhotosStateCollector(
        private val flow: StateFlow<Boolean>,
        private val screen: AnchorPhotosScreen
    ) {
        suspend fun collect() {
            flow.collect(EnabledStateConsumer(screen))
        }

        class EnabledStateConsumer(
            private val screen: AnchorPhotosScreen
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                screen.binding?.apply {
                    titleText.isEnabled = value
                    actionText.isEnabled = value
                    descText.isEnabled = value
                    anchorPhotoView.isEnabled = value
                }
            }
        }
    }
}
