package app.photos.upload.collectors

import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.FlowCollector

class ViewEventSink(
    private val fragment: BaseFragment
) : FlowCollector<UploadEvent> {
    override suspend fun emit(value: UploadEvent) {
        when (value) {
            // Cancel only hides the loading indicator, and the page stays open. Submit closes the
            // page.
            UploadEvent.Cancel -> {
                fragment.dismissLoading()
            }
            UploadEvent.Submit -> {
                fragment.closePage()
            }
        }
    }
}
