package app.photos.upload.collectors

import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.FlowCollector

class ViewEventSink(
    private val fragment: BaseFragment
) : FlowCollector<UploadEvent> {
    override suspend fun emit(value: UploadEvent) {
        when (value) {
            // Cancel and Idle hide the loading indicator, and the page stays open. Submit shows it
            // while the anchor is reset.
            UploadEvent.Cancel -> {
                fragment.dismissLoading()
            }
            UploadEvent.Submit -> {
                fragment.showLoading()
            }
            UploadEvent.Idle -> fragment.dismissLoading()
        }
    }
}
