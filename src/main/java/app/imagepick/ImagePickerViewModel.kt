/*
 * Holds one task's image-pick screen state as read-only StateFlows, each backed by a mutable flow
 * of the same name plus "Flow". Only the feedback flow is private, so feedback changes only
 * through fetchFeedback and submitFeedback, which both go through the lazily built repository.
 * submitFeedback falls back to fetchFeedback when the server answers 400. Image loading is handed
 * to LoadImagesTask, which receives this view model and so can write the public flows.
 */
package app.imagepick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.track.LogExtras
import images.pick.model.GroupListState
import images.pick.model.PickEvent
import images.pick.model.GeneratedImagesPickSelectState
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.generated.images.pick.models.FeedbackState
import com.beltavia.generated.images.pick.repo.GeneratedImagesPickRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ImagePickerViewModel(val taskId: Int) : ViewModel() {
    /**
     * Starts as Cancel, so collectors see a cancelled pick until something writes a real event.
     */
    val pickStateFlow = MutableStateFlow<PickEvent>(PickEvent.Cancel)
    val pickState: StateFlow<PickEvent> = pickStateFlow

    val loadStateFlow = MutableStateFlow(IhtLoadState.LOADING)
    val loadState: StateFlow<IhtLoadState> = loadStateFlow

    val messageFlow = MutableStateFlow(GroupListState())
    val message: StateFlow<GroupListState> = messageFlow

    /**
     * Stays NO_FEEDBACK until fetchFeedback or submitFeedback succeeds.
     */
    private val feedbackStateFlow = MutableStateFlow(FeedbackState.NO_FEEDBACK)
    val feedbackState: StateFlow<FeedbackState> = feedbackStateFlow

    val pagingFlow = MutableStateFlow(GeneratedImagesPickSelectState())
    val paging: StateFlow<GeneratedImagesPickSelectState> = pagingFlow

    val repo by lazy { GeneratedImagesPickRepo() }

    val tags: MutableList<String> by lazy { arrayListOf() }

    suspend fun fetchFeedback() {
        try {
            val feedbackInfo = repo.fetchFeedbackInfo(taskId)
            // A null answer means the task has had no feedback yet (DID_NOT_FEEDBACK), true maps
            // to SATISFIED and false to UNSATISFIED.
            feedbackStateFlow.value = when (feedbackInfo.satisfied) {
                null -> FeedbackState.DID_NOT_FEEDBACK
                true -> FeedbackState.SATISFIED
                else -> FeedbackState.UNSATISFIED
            }
        } catch (ex: TutorApiException) {
            // Any API failure resets the state to NO_FEEDBACK rather than keeping a stale answer.
            feedbackStateFlow.value = FeedbackState.NO_FEEDBACK
        }
    }

    fun logEvent(event: String, value: Int) {
        // The task id is sent under the "status" key next to the caller's value.
        LogExtras().apply {
            put("status", taskId)
            put("value", value)
        }.report(event)
    }

    /** Loads the task's images by style (LoadImagesTask), showing loading when [refresh]. */
    fun loadImages(refresh: Boolean = true): Job = viewModelScope.launch { LoadImagesTask(this@ImagePickerViewModel, refresh)() }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model; the returned Job lets
     * callers wait or cancel.
     */
    fun submitFeedback(satisfied: Boolean = true): Job = viewModelScope.launch {
        try {
            repo.submitFeedback(taskId, satisfied)
            // On success the state is set from the submitted answer without reading it back.
            feedbackStateFlow.value = if (satisfied) FeedbackState.SATISFIED else FeedbackState.UNSATISFIED
        } catch (ex: TutorApiException) {
            // A 400 reply triggers a refetch so the flow shows what the server holds; any other
            // API error code leaves the state unchanged.
            if (ex.code == 400) {
                fetchFeedback()
            }
        }
    }
}
