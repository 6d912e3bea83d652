/*
 * Keeps the detection load state in a StateFlow seeded from the constructor and runs the
 * repository fetch in viewModelScope. result is assigned before SHOW_CONTENT is emitted, so
 * collectors reacting to that state can read it.
 */
package photos.detect.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import f.f.d.log.debug.DebugLogger
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.photos.main.models.ImageDetectResult
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PhotoDetectViewModel(loadState: IhtLoadState) : ViewModel() {
    private val _loadState = MutableStateFlow(loadState)
    val loadState: StateFlow<IhtLoadState> = _loadState
    var result: ImageDetectResult? = null
    /**
     * The repository is created only on the first detectImages call.
     */
    private val repoLazy = lazy { UploadPhotoRepo() }
    var retryRequested = false

    init {
        if (loadState == IhtLoadState.LOADING) {
            detectImages()
        }
    }

    fun detectImages(): Job = viewModelScope.launch {
        _loadState.value = IhtLoadState.LOADING
        try {
            result = repoLazy.value.fetchDetectResult()
            _loadState.value = IhtLoadState.SHOW_CONTENT
        } catch (e: TutorApiException) {
            DebugLogger(emptyMap()).debug("UploadPhotos/RetryFailed")
            _loadState.value = IhtLoadState.FAILED
        }
    }
}
