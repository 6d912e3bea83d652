/*
 * Keeps the photo detection page state in four read-only flows: uiState holds a DetectAction,
 * loadingState a PageEvent, and loading and countdown plain values. launchInitialLoad and
 * launchLoad both run updateLoadResult, which stores time and items, then chooses the action. The
 * countdown and launchHome extensions in this package write the same backing flows and fields
 * directly.
 */
package app.photos.detect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchor.photo.AnchorItem
import app.anchor.photo.toAnchorItem
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.upload.photos.UploadGate
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.photos.main.models.ImageDetectItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import photos.detect.action.DetectAction
import photos.detect.action.PageEvent

class PhotoDetectViewModel(selectedGender: String = "", byResetModel: Boolean = false) : ViewModel() {

    var isRetry: Boolean = false
    var remainingTime: Long = 0
    var anchorItem: AnchorItem? = null
    var detectItems: Array<ImageDetectItem>? = null
    var loadJob: Job? = null
    var gender: String = selectedGender
    val resetModel: Boolean = byResetModel

    /**
     * Resolved from ServiceLocator on first access; the requireNonNull calls force that lookup
     * early.
     */
    val sessionManager by lazy { ServiceLocator.resolve(SessionManager::class.java) }

    private val _uiState = MutableStateFlow<DetectAction>(DetectAction.EmptyAction)
    val uiState: StateFlow<DetectAction> = _uiState
    val _loadingState = MutableStateFlow<PageEvent>(PageEvent.ResetEvent)
    val loadingState: StateFlow<PageEvent> = _loadingState
    val mutableLoadingState get() = _loadingState
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    val _countdown = MutableStateFlow(5)
    val countdown: StateFlow<Int> = _countdown
    var selectedPhotoIds: Array<String> = arrayOf()

    /**
     * Always refreshes uiState from the stored time and items first. A non-blank gender with
     * selected photos ends in GenderSelectedEvent; otherwise the resetModel parameter, not the
     * property, decides whether the countdown starts.
     */
    fun launchInitialLoad(resetModel: Boolean): Job =
        viewModelScope.launch {
            updateLoadResult(IhtLoadState.SHOW_CONTENT, remainingTime, detectItems)
            if (gender.isNotBlank() && selectedPhotoIds.isNotEmpty()) {
                _loadingState.value = PageEvent.GenderSelectedEvent(gender, selectedPhotoIds)
                return@launch
            }
            if (!resetModel) return@launch
            _loadingState.value = PageEvent.VisibilityEvent(true)
            // The countdown runs as its own coroutine, kept in loadJob; a new one cancels the
            // previous one, and it ends when viewModelScope is cancelled.
            loadJob?.cancel()
            loadJob = viewModelScope.launch { countdown() }
        }

    fun launchLoad(state: IhtLoadState, time: Long, items: Array<ImageDetectItem>?): Job =
        viewModelScope.launch {
            java.util.Objects.requireNonNull(sessionManager)
            updateLoadResult(state, time, items)
        }

    private suspend fun updateLoadResult(state: IhtLoadState, time: Long, items: Array<ImageDetectItem>?) {
        remainingTime = time
        detectItems = items
        // Without a stored anchor, derive one from the first item that is not ignored
        val anchor = anchorItem ?: items?.firstOrNull { !it.status.shouldIgnore }?.toAnchorItem() ?: AnchorItem()
        // Branch order matters: time 30 with generate right and no model gives AnchorWithImages,
        // but with a model created it falls through, posting EmptyEvent and AnchorSelected.
        val action = when {
            state != IhtLoadState.SHOW_CONTENT -> DetectAction.LoadStateChanged(state)
            time > 0 && sessionManager.hasGenerateRight() && !sessionManager.isModelCreated() -> DetectAction.AnchorWithImages(time, anchor, items)
            else -> {
                if (time > 0) _loadingState.value = PageEvent.EmptyEvent()
                DetectAction.AnchorSelected(time, anchor)
            }
        }
        _uiState.value = action
        // isModelCreated is asked again here; loading is true only for AnchorSelected with a model
        // present.
        _loading.value = uiState.value is DetectAction.AnchorSelected && sessionManager.isModelCreated()
    }

    /**
     * Without resetModel, PreloadEvent carries the remainingTime last stored by updateLoadResult
     * or launchHome.
     */
    suspend fun resolveRetryState() {
        _loadingState.value = if (resetModel) {
            if (UploadGate.checkUploadAllowed()) PageEvent.BackEvent() else PageEvent.CloseEvent()
        } else {
            PageEvent.PreloadEvent(remainingTime)
        }
    }
}
