/*
 * A ViewModel for an anchor-photo page that holds the chosen image, the page state, a one-shot
 * page effect and a loading flag in state flows, each also exposed through a StateFlow getter.
 * uploadImage decodes and checks a picked image on the device, and on a valid result calls
 * uploadAndDetect. uploadAndDetect gets an ImageAuth, submits it through AnchorUploader, and then
 * either fills the page from the first returned item or starts a beautify job. taskId is shared
 * state that modifyAnchor and submitAnchor both overwrite. Failures go through
 * reportUploadFailure, which marks the item invalid and shows a message.
 */
package app.anchor.photo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import f.f.d.log.debug.DebugLogger
import app.analytics.track.LogExtras
import app.common.resource.ResourceUtils
import app.common.model.MediaImage
import app.upload.photos.StringIds
import app.image.upload2.DetectionResult
import app.image.upload2.ImageDecodeTask
import app.image.upload2.ImageDetector
import app.image.upload2.UploadRepository
import com.beltavia.image.oss.ImageAuth
import com.beltavia.select.photos.main.content.CostReportType
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * taskId starts as the constructor value and is replaced by the result of each modifyAnchor and
 * submitAnchor call.
 */
class AnchorViewModel(var taskId: Long, anchorItem: AnchorItem) : ViewModel() {
    val uploadState: StateFlow<PageEffect>
        get() {
            return mutableUploadState
        }
    val anchorItem: StateFlow<AnchorItem>
        get() {
            return mutableAnchorItem
        }
    val pageState: StateFlow<AnchorState>
        get() {
            return mutablePageState
        }
    val loading: StateFlow<Boolean>
        get() {
            return mutableLoading
        }

    /**
     * Cached upload authorization, reused by uploadAndDetect. uploadImage clears it so each new
     * image gets its own fetch.
     */
    private var auth: ImageAuth? = null
    /**
     * Set only after the local check passes, and later paired with the server image id in
     * saveUploadId.
     */
    var lastImageUri = ""
    val mutableUploadState = MutableStateFlow<PageEffect>(PageEffect.Finish)
    private val mutableAnchorItem = MutableStateFlow(anchorItem)
    val mutablePageState = MutableStateFlow<AnchorState>(AnchorState.CancelledState)
    /**
     * uploadImage sets this to false when it starts. It is set back to true on each path that ends
     * an operation.
     */
    private val mutableLoading = MutableStateFlow(true)
    val uploadRepo by lazy { UploadPhotoRepo() }
    private val useCase by lazy {
        // A pre-task found on the server in place of the reset one takes over the page.
        AnchorUploader(uploadRepo, AnchorResultLambda(this, anchorItem))
    }
    val createdAtMillis = System.currentTimeMillis()

    /** The page state under the names the screen's listeners use. */
    val uiState get() = mutablePageState
    val state get() = mutablePageState
    /** The pre-task of the anchor: the task id. */
    val preTaskId get() = taskId

    private var uploadJob: Job? = null

    init {
        initState(anchorItem, AnchorState.CancelledState)
    }

    /**
     * Logs a 1/0 outcome and the time elapsed since startTimeMillis, so callers reset
     * startTimeMillis before the step they measure. For example, a start at 1000 and a report at
     * 1750 log a duration of 750.
     */
    private fun reportCost(type: CostReportType, success: Boolean) {
        DebugLogger(emptyMap()).apply {
            put("value", if (success) 1 else 0)
            put("duration", System.currentTimeMillis() - startTimeMillis)
        }.debug(type.url)
    }

    /**
     * Reset at the start of uploadImage and uploadAndDetect, and again just before the remote
     * submit.
     */
    var startTimeMillis: Long = 0

    /**
     * A null or blank image leads to ErrorState, and any other image to EmptyState.
     */
    fun checkAnchorStatus() = viewModelScope.launch {
        trackUploadClick("anchor")
        when {
            anchorItem.value.imageUri.isNullOrBlank() -> mutablePageState.value = AnchorState.ErrorState()
            else -> mutablePageState.value = AnchorState.EmptyState()
        }
    }

    /**
     * Keeps a known faceRect and otherwise looks it up by URI. When not retrying, it saves the
     * beauty URI and waits a second before moving to SuccessState. SuccessState is set only if the
     * page is not already in it, so an existing entity list is kept.
     */
    suspend fun prepareAnchor(beautyUri: String?, retryBeautify: Boolean) {
        val item = anchorItem.value
        val imageUri = item.imageUri
        val faceRect = item.faceRect ?: UploadRepository.getUploadInfo(imageUri)
        mutableAnchorItem.value = AnchorItem(
            imageUri = imageUri,
            faceRect = faceRect,
            beautyUri = beautyUri,
        )
        // A retry is logged as an unsuccessful beauty step.
        reportCost(CostReportType.ANCHOR_BEAUTY, !retryBeautify)
        mutableUploadState.value = PageEffect.Refresh
        if (!retryBeautify) {
            UploadRepository.saveUploadInfo(imageUri ?: "", beautyUri)
            delay(1000)
        }
        if (pageState.value !is AnchorState.SuccessState) {
            mutablePageState.value = AnchorState.SuccessState(taskId, anchorItem.value, null)
        }
        mutableLoading.value = true
    }

    /**
     * Returns at once if modifyAnchor yields a nonzero task, because that task takes over the
     * page. Otherwise the chosen image goes through decode, local detection and then upload.
     */
    fun uploadImage(mediaImage: MediaImage, byTakePhotos: Boolean): Job {
        return viewModelScope.launch {
            mutableLoading.value = false
            taskId = useCase.modifyAnchor(taskId)
            if (taskId != 0L) {
                mutableLoading.value = true
                return@launch
            }
            // Taken photos are identified by file path, and picked ones by their URI string.
            val imageUri = if (byTakePhotos) mediaImage.path else mediaImage.uri.toString()
            auth = null
            // A retaken photo drops any cached status for that path and puts the page back to
            // idle.
            if (byTakePhotos) {
                UploadRepository.statuses.remove(imageUri)
                mutablePageState.value = AnchorState.IdleState
            }
            mutableUploadState.value = PageEffect.Dismiss
            mutableAnchorItem.value = AnchorItem(imageUri = imageUri)
            startTimeMillis = System.currentTimeMillis()
            // Decoding runs on the IO dispatcher. A null bitmap counts as a failed detection.
            val bitmap = withContext(Dispatchers.IO) {
                ImageDecodeTask(mediaImage).decode()
            }
            val result = if (bitmap == null) {
                DetectionResult.Failed
            } else {
                ImageDetector.checkImage(mediaImage, bitmap) ?: DetectionResult.Failed
            }
            reportCost(CostReportType.LOCAL, result == DetectionResult.Valid)
            val item = anchorItem.value
            // The face rectangle is fetched again for the current URI so the item reflects stored
            // upload info.
            val faceRect = UploadRepository.getUploadInfo(item.imageUri)
            mutableAnchorItem.value = AnchorItem(
                imageUri = item.imageUri,
                faceRect = faceRect
            )
            // Valid goes on to the upload. InvalidImage shows its own message. Any other result,
            // Failed included, shows the generic invalid-photo text.
            when {
                result == DetectionResult.Valid -> {
                    lastImageUri = imageUri
                    uploadAndDetect(byTakePhotos)
                }
                result is DetectionResult.InvalidImage -> reportUploadFailure(result.type.errMsg())
                else -> reportUploadFailure(ResourceUtils.getString(StringIds.iht_anchor_photo_invalid))
            }
        }
    }

    /**
     * Logs the message, marks the current item invalid with its stored face info, shows the
     * message, and sets loading back to true.
     */
    private suspend fun reportUploadFailure(errMsg: String) {
        DebugLogger(emptyMap()).apply {
            put("message", errMsg)
        }.debug("UploadPhotos/UploadAnchorFailed")
        val uri = anchorItem.value.imageUri
        val info = UploadRepository.getUploadInfo(uri)
        mutableAnchorItem.value = AnchorItem(imageUri = uri, faceRect = info, invalid = true)
        mutableUploadState.value = PageEffect.ShowMessage(errMsg)
        mutableLoading.value = true
    }

    fun initState(item: AnchorItem, state: AnchorState) {
        mutableAnchorItem.value = item
        // With no image the page asks the user to pick photos. With an image it refreshes.
        mutableUploadState.value = if (item.imageUri.isNullOrBlank()) PageEffect.PickPhotos else PageEffect.Refresh
        mutableLoading.value = true
        mutablePageState.value = state
    }

    fun uploadAndDetect(byTakePhotos: Boolean): Job {
        return viewModelScope.launch {
            startTimeMillis = System.currentTimeMillis()
            // Fetches on IO only when nothing is cached and stores the result, which may be null.
            val imageAuth = auth ?: withContext(Dispatchers.IO) {
                fetchImageAuth(this@AnchorViewModel)
            }.also {
                auth = it
            }
            reportCost(CostReportType.ANCHOR_UPLOAD, imageAuth != null)
            if (imageAuth == null) {
                mutablePageState.value = AnchorState.PhotoSourceState(byTakePhotos)
                reportUploadFailure(ResourceUtils.getString(StringIds.iht_upload_photos_upload_failed_hint))
                return@launch
            }
            val imageId = imageAuth.imageId
            startTimeMillis = System.currentTimeMillis()
            // taskId takes the returned value even when it signals failure.
            val (remoteTaskId, entity) = useCase.submitAnchor(taskId, imageId)
            taskId = remoteTaskId
            // A non-positive id means the submit failed, and the page returns to choosing a photo
            // source.
            if (remoteTaskId <= 0) {
                mutablePageState.value = AnchorState.PhotoSourceState(byTakePhotos)
                reportUploadFailure(ResourceUtils.getString(StringIds.iht_upload_photos_upload_failed_hint))
                reportCost(CostReportType.ANCHOR_REMOTE, remoteTaskId > 0)
                return@launch
            }
            UploadRepository.saveUploadId(imageId, lastImageUri)
            LogExtras().report("/event/PhotosUpload/AnchorUploadSuccess")
            if (entity.isNullOrEmpty()) {
                // the response has no detect items for the uploaded image yet
                uploadJob?.cancel()
                uploadJob = viewModelScope.launch(Dispatchers.Main) {
                    beautifyUploadCoroutine(this@AnchorViewModel, imageId)
                }
                reportCost(CostReportType.ANCHOR_REMOTE, remoteTaskId > 0)
                return@launch
            }
            // The first item drives the page, while the whole list is kept in SuccessState.
            val first = entity.firstOrNull()
            val item = first?.toAnchorItem() ?: AnchorItem()
            initState(item, AnchorState.SuccessState(taskId, item, entity))
            reportCost(CostReportType.ANCHOR_REMOTE, remoteTaskId > 0)
        }
    }

    /**
     * Reports an upload-button click with the given entry as its status.
     */
    fun trackUploadClick(entry: String) {
        LogExtras().apply {
            put("status", entry)
        }.report("/click/PhotosUpload/AnchorPage/UploadButton")
    }

}
