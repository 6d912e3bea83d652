/*
 * Maps each emitted upload state onto the page's tip and subtitle texts while the fragment is at
 * least STARTED, skipping emissions when the binding is null. The tip shows the continue prompt
 * only in Idle. The subtitle is either written here from a string resource or, in Dismissed,
 * handed over to photosCountHandler.
 */
package app.photos.upload.collectors

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.upload.photos.StringIds
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

internal class ValidationStateCollector(
    private val fragment: BaseFragment,
    private val validationFlow: SharedFlow<UploadState>,
    private val uploadState: PhotosUploadPage,
) {


    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            validationFlow.collect { state ->
                uploadState.binding?.also {
                    it.tipText.text = if (state == UploadState.Idle) {
                        ResourceUtils.getString(StringIds.iht_upload_photos_continue)
                    } else {
                        ResourceUtils.getString(StringIds.iht_upload_photos_btn)
                    }
                    uploadState.photosCountHandler.apply {
                        // setCountView receives the subtitle view only in Dismissed and receives
                        // null in every other state.
                        if (state == UploadState.Dismissed) {
                            setCountView(it.subtitleText)
                        } else {
                            setCountView(null)
                        }
                    }
                    // Dismissed matches no branch here, so its subtitle text is left to
                    // photosCountHandler; any other unmatched state also keeps its previous text.
                    if (state == UploadState.Idle) {
                        it.subtitleText.text = ResourceUtils.getString(StringIds.iht_upload_photos_all_valid)
                    } else if (state == UploadState.Initial) {
                        it.subtitleText.text = ResourceUtils.getString(StringIds.iht_upload_photos_detecting)
                    } else if (state is UploadState.ValidCount) {
                        // The arguments follow the format's order: validCount first, then
                        // remainCount.
                        it.subtitleText.text = AppContextHolder.instance.getString(
                            StringIds.iht_upload_photos_valid_result_format,
                            state.validCount,
                            state.remainCount
                        )
                    } else if (state is UploadState.InvalidCount) {
                        it.subtitleText.text = AppContextHolder.instance.getString(
                            StringIds.iht_upload_photos_invalid_result_format,
                            state.invalidCount,
                            state.remainCount
                        )
                    } else if (state == UploadState.Confirmed) {
                        // Confirmed blanks the subtitle instead of leaving the previous result on
                        // screen.
                        it.subtitleText.text = ""
                    }

                }
            }
        }
    }
}
