/*
 * Tracks one anchor photo plus extra photos through upload and server-side detection, and exposes
 * the progress as StateFlows that the page collects. Local uploads are grouped into
 * PhotoUploadState entries in groups. uploadGroup uploads a group and creates a detect task, then
 * startDetectLoop polls repo.fetchDetectResult every 500 ms and merges results into the item list
 * through handleDetectingGroups and onDetectResultLoaded. Polling stops when checkAllSucceed finds
 * enough successes or when groups is empty. A server result with a different preTaskId replaces
 * local state through handleDetectResult, while modifyAnchor cancels every job and resets all
 * flows. Per-image status lives in UploadRepository keyed by URI and is reread on each list
 * refresh.
 */
package app.photos.upload.collectors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.anchor.photo.toAnchorItem
import f.f.d.log.debug.DebugLogger
import app.analytics.track.LogExtras
import app.anchor.photo.AnchorItem
import app.anchor.photo.AnchorUploader
import app.common.model.MediaImage
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import app.context.CacheDirUtils
import app.image.upload.ImageUploader
import app.image.upload2.CompressAndUploadTask
import app.image.upload2.DetectionResult
import app.image.upload2.UploadRepository
import app.log.Logger
import com.beltavia.image.oss.ImageAuth
import com.beltavia.select.photos.image.ImageInvalidType
import com.beltavia.select.photos.main.content.CostReportType
import com.beltavia.select.photos.main.models.ImageDetectItem
import com.beltavia.select.photos.main.models.ImageDetectResult
import com.beltavia.select.photos.main.models.ImageDetectStatus
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * preTaskId is mutable: a server result can replace it, and modifyAnchor sets it to 0, after which
 * canSubmit depends only on the list being empty.
 */
class UploadPhotosViewModel(
    internal var preTaskId: Long,
    anchor: AnchorItem,
    items: Array<ImageDetectItem>?
) : ViewModel() {

    object UploadRepoFactory : () -> Any {
        override fun invoke(): Any = UploadPhotoRepo()
    }

    object PendingListFactory : () -> Any {
        override fun invoke(): Any = ArrayList<Any>()
    }

    object SelectedListFactory : () -> Any {
        override fun invoke(): Any = ArrayList<Any>()
    }

    companion object {
        private const val TAG = "UploadPhotos_ViewModel"
    }

    /**
     * Created on first use and shared by task creation, the detect loop and removeGroup.
     */
    private val repo: UploadPhotoRepo by lazy {
        UploadPhotoRepo()
    }

    /**
     * A Lazy holder, not a delegated property: the uploader is built on the first .value access
     * and routes its detection results into handleDetectResult with the modify-photos scene tag.
     */
    internal val photoPager = lazy {
        AnchorUploader(repo) { DetectResultCollector(this, it) }
    }

    // maintain the state of upload photos
    internal val groups: MutableList<PhotoUploadState> by lazy {
        // Groups leave this list when detection finishes for all their uploaded ids or when their
        // upload or task creation fails; the detect loop stops once the list is empty.
        mutableListOf()
    }

    // all jobs and the result detect job
    internal val jobs: MutableList<Job> by lazy {
        // Holds the launched watchers and detect loops so modifyAnchor and handleDetectResult can
        // cancel them together.
        mutableListOf()
    }

    // detect result
    private var detectJob: Job? = null

    // content state
    internal val contentState = MutableStateFlow<UploadState>(UploadState.Confirmed)
    /**
     * Read-only view of contentState; the other View properties below follow the same pattern.
     */
    val contentStateView: StateFlow<UploadState> = contentState

    // hint state
    internal val hintState = MutableStateFlow<UploadAction>(UploadAction.Back)
    val hintStateView: StateFlow<UploadAction> = hintState

    // submit state
    internal val canSubmit = MutableStateFlow<Boolean>(true)
    val canSubmitView: StateFlow<Boolean> = canSubmit

    // detect result items
    private val groupsState = MutableStateFlow<UploadItems>(UploadItems())
    val groupsStateView: StateFlow<UploadItems> = groupsState

    // anchor photo
    internal val anchorState = MutableStateFlow<AnchorItem>(anchor)
    val anchorStateView: StateFlow<AnchorItem> = anchorState

    // current photos limit
    private val maxCount = MutableStateFlow<Int>(3)
    /**
     * maxCount is private and never reassigned here, so the target stays at 3 extra photos besides
     * the anchor.
     */
    val maxCountView: StateFlow<Int> = maxCount

    // event emitted
    internal val statusState = MutableStateFlow<UploadEvent>(UploadEvent.Cancel)
    val statusStateView: StateFlow<UploadEvent> = statusState

    // image ids to remove once all images succeed
    var imageIds: Array<String>? = null

    // anchor modification state
    internal var modifyingAnchor: Boolean = false

    /**
     * Receive all detect result, filter the success items, and confirm all photos are valid
     *
     * @param allItems all upload items, including anchor
     * @return true if all situations are satisfied
     */
    suspend fun checkAllSucceed(allItems: List<ImageDetectItem>?): Boolean {
        allItems ?: return false

        val successItems = allItems.filter { it.status == ImageDetectStatus.SUCCESS }

        Logger.logWarning(TAG) { "checkIfAllSucceed ${successItems.size}" }

        // The first one is the anchor
        if (successItems.size < maxCountView.value + 1) {
            // With the limit at 3, four successful items (the anchor plus three) are required;
            // three successes return false here and leave groups untouched.
            return false
        }

        // All images are succeed
        groups.clear()

        // With groups now empty, onDetectResultLoaded recomputes contentState from the cached
        // statuses instead of returning early.
        onDetectResultLoaded(groupsStateView.value.items)

        LogExtras().report("/event/PhotosUpload/AllSuccess")

        // Post the total image Ids
        imageIds = Array(successItems.size) { index ->
            successItems[index].imageId ?: ""
        }

        // The watcher, not this method, publishes the Remove hint, after a delay.
        launchAllSucceedWatcher()

        return true
    }

    /**
     * Emit the removal event if all images are uploaded
     * It only emits once
     */
    fun launchAllSucceedWatcher(): Job {
        // Runs on the main thread after 1.6 s. It does nothing if an anchor change has started
        // meanwhile, if imageIds was cleared, or if a Remove hint is already showing, so repeated
        // calls emit Remove at most once until the hint changes.
        val job = viewModelScope.launch(Dispatchers.Main) {
            delay(1600L)

            if (modifyingAnchor) {
                DebugLogger(emptyMap()).debug("UploadPhotos/AllSucceed/ModifyingAnchor")
                return@launch
            }

            // get the success image Ids
            val ids = imageIds ?: return@launch

            // already emitted
            if (hintStateView.value is UploadAction.Remove) {
                return@launch
            }

            hintState.value = UploadAction.Remove(ids)

            jobs.remove(coroutineContext[Job])
        }
        jobs.add(job)
        return job
    }

    /**
     * handle PENDING (skipped), SUCCESS (remove group), FAILED
     */
    private suspend fun handleDetectingGroups(apiItems: List<ImageDetectItem>?) {
        // Walks each group that has a detect task and sets each uploaded item's status from the
        // matching server entry. It drops groups whose non-blank uploaded ids are all finished on
        // the server, then merges server-only items and reloads the list.
        apiItems ?: return

        val queryCleared = apiItems.filter {
            it.status.finished
        }
        val skippedIndexes = mutableListOf<Int>()
        val currentItems: MutableList<UploadPhotosArgs> = groupsStateView.value.items?.toMutableList() ?: mutableListOf<UploadPhotosArgs>()

        for (group in groups) {
            // A group still being checked or uploaded here has nothing on the server yet
            if (group.lastUploadTime == 0L) continue

            // this group is finished detecting
            val isFinished = group.uploadedImageIds.all {
                // Blank ids mark uploads that failed, so they never hold a group open: a group
                // with ids a and blank finishes once a is reported finished.
                it.isBlank() || queryCleared.any { response -> it == response.imageId }
            }

            var succeedCount = 0
            group.detectingItems.forEachIndexed { index, uri ->
                val newIndex = currentItems.indexOfFirst { item ->
                    item.id == uri
                }
                // Items no longer in the current list are skipped, as are items without an
                // uploaded id.
                if (newIndex < 0) return@forEachIndexed

                val uploadId = group.uploadedImageIds.getOrNull(index)
                if (uploadId.isNullOrBlank()) return@forEachIndexed

                // Find the item represented
                val apiItem =
                    apiItems.firstOrNull { item ->
                        item.imageId == uploadId
                    }

                // A PENDING entry leaves the stored status unchanged; SUCCESS stores Skipped and
                // counts toward the report, and any other outcome stores SIMILARITY_TOO_SMALL.
                when (apiItem?.status) {
                    // still being detected
                    ImageDetectStatus.PENDING -> {
                    }

                    ImageDetectStatus.SUCCESS -> {
                        setItemStatus(uri, null)
                        succeedCount += 1
                    }

                    // failed or missing
                    else -> {
                        setItemStatus(uri, ImageInvalidType.SIMILARITY_TOO_SMALL)
                    }
                }
            }

            if (isFinished) {
                // Cost is reported only when the group finishes: REMOTE measures from detect task
                // creation, ALL from the group's start.
                reportCost(
                    type = CostReportType.REMOTE,
                    value = succeedCount,
                    status = group.uploadedImageIds.size,
                    group = group
                )
                reportCost(
                    type = CostReportType.ALL,
                    value = succeedCount,
                    group = group
                )
                skippedIndexes.add(group.index)
            }
        }

        // remove the finished groups
        if (skippedIndexes.isNotEmpty()) {
            groups.removeAll { group ->
                group.index in skippedIndexes
            }
        }
        LogExtras().apply {
            put("message", "removedIndexes=$skippedIndexes groups=${groups.size}")
            debug("UploadPhotos/handleDetectingGroups")
        }

        // Server items with no local match are merged before the reload, so onDetectResultLoaded
        // sees them too.
        addOtherDeviceItems(currentItems, apiItems)

        onDetectResultLoaded(currentItems)
    }

    /**
     * upload photos, create image detect task
     */
    internal suspend fun uploadGroup(group: PhotoUploadState, imageList: List<MediaImage>) {
        // Set before uploading so the UPLOAD cost report measures upload time alone.
        group.firstUploadTime = System.currentTimeMillis()

        uploadGroupImages(group, imageList)

        // remove the empty items
        val ids = group.uploadedImageIds.filter {
            it.isNotBlank()
        }

        reportCost(
            type = CostReportType.UPLOAD,
            value = ids.size,
            group = group,
            status = imageList.size // 列表中传递的图片
        )

        // this group is invalid
        if (ids.isEmpty()) {
            // Nothing was uploaded, so the group is dropped and the list is reloaded by
            // removeGroup without creating a detect task.
            removeGroup(group)
            return
        }

        // Reloads the list so failures marked during the upload show before detection starts.
        onDetectResultLoaded(groupsStateView.value.items)

        // create image detect task
        val detectStartTime = System.currentTimeMillis()
        try {
            repo.detectImage(preTaskId, ids)
        } catch (e: Exception) {
            LogExtras().apply {
                put("message", e.message)
                warn("UploadPhotos/CreateImageDetect/Failed")
            }

            Logger.logDebug(TAG) { "create image detect task failed ${ids.joinToString()} ${e.message}" }

            if (AppConfig.isInhouse) {
                ToastDeduper.showAppToastOnce("创建图片检测任务失败 " + e.message)
            }

            // Only items that did upload are marked UPLOAD_FAILED here; items with blank ids were
            // already marked during the upload.
            group.detectingItems.forEachIndexed { index, item ->
                val uploadId = group.uploadedImageIds.getOrNull(index)
                if (uploadId.isNullOrBlank()) return@forEachIndexed
                setItemStatus(item, ImageInvalidType.UPLOAD_FAILED)
            }

            removeGroup(group)
            return
        }
        // lastUploadTime is set only after the task exists, because handleDetectingGroups skips
        // groups whose lastUploadTime is 0; the time taken before the request becomes the REMOTE
        // start.
        group.lastUploadTime = detectStartTime
        startDetectLoop()
    }

    /**
     * Report detect status
     */
    internal fun reportCost(
        type: CostReportType,
        group: PhotoUploadState,
        value: Int,
        status: Int = group.detectingItems.size
    ) {
        // The start time depends on the report type, and any other type returns without logging.
        // For example, an UPLOAD report 2 s after firstUploadTime logs a duration of 2000; status
        // defaults to the group's item count.
        val duration = System.currentTimeMillis() - when (type) {
            CostReportType.LOCAL, CostReportType.ALL -> group.startTime
            CostReportType.REMOTE -> group.lastUploadTime
            CostReportType.UPLOAD -> group.firstUploadTime
            else -> return
        }
        LogExtras().apply {
            put("value", value)
            put("status", status)
            put("message", group.detectingItems.size)
            put("duration", duration)
            debug(type.url)
        }
    }

    /**
     * start image detect loop job, to get the status when detect job running
     */
    fun startDetectLoop() {
        // Cancel existed loopDetectStatus
        detectJob?.cancel()
        // Only one detect loop runs at a time: the previous loop is cancelled and dropped from
        // jobs before a new one starts.
        detectJob?.let { jobs.remove(it) }
        val job = viewModelScope.launch(Dispatchers.Main) {
            var allSucceed = false
            // The loop also ends once every group is removed, so a call made while groups is empty
            // finishes immediately.
            while (!allSucceed && groups.isNotEmpty()) {
                try {
                    val result = repo.fetchDetectResult()

                    // A different preTaskId means the server holds another task, whose items
                    // replace local state; otherwise the response only updates the local groups.
                    if (result.preTaskId != preTaskId) {
                        handleDetectResult(result, "loopDetectStatus")
                    } else {
                        handleDetectingGroups(result.images)
                    }

                    allSucceed = checkAllSucceed(result.images)
                } catch (e: TutorApiException) {
                    // retried in the next round
                }

                // not all photos are valid, and groups are not empty, continue to listen
                if (!allSucceed && groups.isNotEmpty()) {
                    // Waits 500 ms between polls, and only when another round will run.
                    delay(500L)
                }
            }

            // loop finished, remove the current job
            jobs.remove(coroutineContext[Job])
        }
        jobs.add(job)
        detectJob = job
    }

    suspend fun updateAnchorFlow() {
    }

    /**
     * modify anchor photo
     */
    suspend fun modifyAnchor() {
        // Resets to a fresh selection: submitting is enabled, every job is cancelled, the list and
        // anchor are emptied, and the hint asks for a new photo. preTaskId becomes 0, so any later
        // server result with a nonzero id is treated as a different task.
        canSubmit.value = true

        // Stop all child jobs
        jobs.forEach { job ->
            job.cancel()
        }
        jobs.clear()
        groups.clear()

        // Because groups was cleared first, this reload also sets contentState to ValidCount(0,
        // 3), which the next line overrides with Dismissed.
        onDetectResultLoaded(null)
        contentState.value = UploadState.Dismissed
        hintState.value = UploadAction.AddPhoto

        anchorState.value = AnchorItem()

        imageIds = null

        // Clear temporal pre-remote taskId
        preTaskId = 0L

        DebugLogger(emptyMap()).debug("UploadPhotos/ModifyAnchor/Success")
    }

    /**
     * Refresh the hint to prepare request code
     */
    fun refreshHint() {
        // When ids from a full success are stored, the Remove hint is reissued and nothing else
        // runs.
        imageIds?.let { ids ->
            if (ids.isNotEmpty()) {
                // All images are succeed
                hintState.value = UploadAction.Remove(ids)
                return
            }
        }

        val anchor = anchorStateView.value.imageUri ?: ""

        val imageUriBlanks: List<UploadPhotosArgs> =
            groupsStateView.value.items?.filter { item ->
                // Only ignore invalid items
                !isInvalid(item.detectionResult)
            } ?: emptyList()

        // The anchor URI goes first, then each item not marked invalid; with two such items the
        // array is the anchor, the first id and the second id.
        val exist = Array<String>(imageUriBlanks.size + 1) { index ->
            if (index == 0) {
                anchor
            } else {
                imageUriBlanks.getOrNull(index - 1)?.id ?: ""
            }
        }

        // With the limit at 3 and two items kept, the picker range is 1 to 1. The value is not
        // clamped, so a list at or above the limit gives 0 or less.
        val shouldCount = maxCountView.value - imageUriBlanks.size

        hintState.value = UploadAction.Select(1, shouldCount, exist)

        viewModelScope.launch {
            RemoveInvalidItemsJob()
        }
    }

    /**
     * Store the detection result of an item
     */
    fun setItemStatus(imageId: String, invalidType: ImageInvalidType?) {
        // A null reason records Skipped, which the list counts as passed; any reason records
        // InvalidImage with it, keyed by the item's URI in UploadRepository.
        val result = if (invalidType == null) {
            DetectionResult.Skipped
        } else {
            DetectionResult.InvalidImage(invalidType)
        }
        UploadRepository.putStatus(
            imageId,
            result
        )
    }

    /**
     * handle remote photos when the preTaskId is changed
     */
    suspend fun handleDetectResult(result: ImageDetectResult, scene: String) {
        val list = result.images
        val size = groupsStateView.value.items
        val message = "$scene: ${list?.size}, ${groups.size}, ${size?.size}"
        LogExtras().apply {
            put("status", result.preTaskId)
            put("value", preTaskId)
            put("message", message)
            warn("UploadPhotos/PreTaskIdChanged")
        }

        // A nonzero task with images is adopted: its first image becomes the anchor and the rest
        // are rebuilt by updateContent. A zero task or an empty image list resets through
        // modifyAnchor instead.
        if (result.preTaskId != 0L && !list.isNullOrEmpty()) {
            preTaskId = result.preTaskId
            groups.clear()

            // cancel all jobs, before updateContent starts the new task's detect loop
            jobs.forEach { job -> job.cancel() }
            jobs.clear()

            anchorState.value = list.firstOrNull()?.toAnchorItem() ?: AnchorItem()

            updateContent(list.toTypedArray())
        } else {
            modifyAnchor()
            return
        }
    }

    /**
     * Load the cached upload info and status of the items
     */
    suspend fun onDetectResultLoaded(items: List<UploadPhotosArgs>?) {
        // Refreshes each item's face rect and detection status from UploadRepository by mutating
        // the args in place, then publishes a new UploadItems.
        items?.forEach { state ->
            state.faceRect = UploadRepository.getUploadInfo(state.id)

            state.detectionResult = UploadRepository.getStatus(state.id)
        }

        Logger.logWarning(TAG) { "onGetDetectResult ${items?.size}" }

        groupsState.value = UploadItems(items)

        // Submitting is allowed when the list is empty or a server task id exists.
        canSubmit.value = items.isNullOrEmpty() || preTaskId > 0L

        // While any group is still uploading or detecting, the content state is left unchanged.
        if (groups.isNotEmpty()) return

        // Handle the detection results of items
        val skipped = items?.count { it.detectionResult == DetectionResult.Skipped } ?: 0
        val invalid = items?.count { isInvalid(it.detectionResult) } ?: 0
        // Invalid items take priority, then reaching the limit with passed items gives Idle. With
        // the limit at 3, two Skipped items and none invalid give ValidCount(2, 1), and one
        // invalid with one Skipped gives InvalidCount(1, 2).
        val shouldCount = maxCount.value - skipped

        contentState.value = when {
            invalid > 0 -> {
                UploadState.InvalidCount(invalid, shouldCount)
            }

            skipped >= maxCount.value -> {
                UploadState.Idle
            }

            else -> {
                UploadState.ValidCount(skipped, shouldCount)
            }
        }
    }

    /**
     * Extract the anchor, and store the upload result
     */
    suspend fun updateContent(allItems: Array<ImageDetectItem>?) {
        // Ignored items are not shown in the list
        val effectiveImages: List<ImageDetectItem>? = allItems?.filter {
            !it.status.shouldIgnore
        }

        // Remove the first item, as it's used as anchor
        val drawItems: Array<ImageDetectItem>? = effectiveImages?.let {
            // Drops the first remaining item as the anchor; maxOf keeps an empty or single-item
            // list from producing a negative size, so both give an empty array.
            Array(maxOf(it.size - 1, 0)) { index ->
                it[index + 1]
            }
        }

        groupsState.value =
            UploadItems(drawItems?.map { item ->
                uploadArgsOf(item, item.status.filterStatus())
            })

        val successItems = drawItems?.count {
            it.status == ImageDetectStatus.SUCCESS
        } ?: 0

        Logger.logWarning(TAG) { "updateContent $preTaskId ${drawItems?.size} $successItems ${anchorStateView.value.imageUri}" }

        // With the limit at 3, three passed non-anchor items count as complete. The ids of every
        // passed item, the anchor included, are stored, and the Remove hint is sent at once,
        // without the watcher's delay.
        if (successItems >= maxCount.value) {
            if (allItems != null) {
                // Ids cover the items that passed, the anchor included, as checkAllSucceed's do;
                // a missing id becomes blank.
                val succeeded = allItems.filter { it.status == ImageDetectStatus.SUCCESS }
                val images = Array(succeeded.size) { index ->
                    succeeded.getOrNull(index)?.imageId ?: ""
                }
                // store the total ids
                imageIds = images
                hintState.value = UploadAction.Remove(images)
            }
        } else {
            val validItems =
                groupsStateView.value.items?.filter {
                    it.detectionResult == DetectionResult.Valid
                }

            // When no item is marked Valid, no detect group is made: with two passed items and the
            // limit at 3 the state becomes ValidCount(2, 1), and with none it is Dismissed.
            if (validItems.isNullOrEmpty()) {
                if (successItems > 0) {
                    val shouldCount = maxCount.value - successItems

                    contentState.value = UploadState.ValidCount(
                        successItems,
                        shouldCount
                    )
                } else {
                    contentState.value =
                        UploadState.Dismissed
                }
                return
            }

            contentState.value = UploadState.Initial

            // These haven't been detected yet
            val uploadCandidates = drawItems?.filter { item ->
                item.status == ImageDetectStatus.PENDING
            }

            // The new group pairs each Valid item's id with the image id of the PENDING item at
            // the same position. Its lastUploadTime is set now, so handleDetectingGroups processes
            // it on the first poll instead of skipping it.
            val group = PhotoUploadState(
                index = groups.size,

                detectingItems = Array(validItems.size) { index ->
                    validItems.getOrNull(index)?.id ?: ""
                },

                uploadedImageIds = Array(validItems.size) { index ->
                    uploadCandidates?.getOrNull(index)?.imageId ?: ""
                },

                startTime = System.currentTimeMillis(),
                // already with the server's detection
                lastUploadTime = System.currentTimeMillis()
            )
            groups.add(group)

            startDetectLoop()
        }
    }

    private suspend fun addOtherDeviceItems(
        currentItems: MutableList<UploadPhotosArgs>,
        apiItems: List<ImageDetectItem>
    ) {
        // previousIndex is the slot just after the last matched local item, so server-only items
        // are inserted after their preceding local neighbour. With local [a, b] and server
        // [anchor, a, x, b], where x passed and matches nothing, x goes to index 1, giving [a, x,
        // b].
        var previousIndex = 0
        var otherDeviceCount = 0
        apiItems.forEachIndexed { index, apiItem ->
            // Skip the anchor item
            if (index < 1) return@forEachIndexed

            // Server image ids map back to local URIs through UploadRepository; an item also
            // matches when its id contains the server entry's queryClearedUrl.
            val uploadId = apiItem.imageId?.let { imageId ->
                UploadRepository.getImageUri(imageId)
            }

            val queryCleared = apiItem.queryClearedUrl
            // check whether current exists
            val newIndex = currentItems.indexOfFirst { item ->
                uploadId == item.id || (item.id?.contains(queryCleared) == true)
            }
            if (newIndex >= 0) {
                previousIndex = newIndex + 1
                // A matched item that the server reports as SUCCESS is marked Skipped in place,
                // without touching UploadRepository.
                if (apiItem.status == ImageDetectStatus.SUCCESS) {
                    val item = currentItems.getOrNull(newIndex)
                    item?.detectionResult = DetectionResult.Skipped
                }
                return@forEachIndexed
            }

            // Not in the local list: uploaded from other devices
            if (apiItem.status == ImageDetectStatus.SUCCESS) {
                currentItems.add(
                    previousIndex++,
                    uploadArgsOf(apiItem, DetectionResult.Skipped)
                )
                otherDeviceCount += 1
            }
        }

        if (otherDeviceCount <= 0) return

        LogExtras().apply {
            put("message", "local=${currentItems.size}, otherDevice=$otherDeviceCount")
            debug("UploadPhotos/AddOtherDeviceItems")
        }
    }

    /**
     * Remove the group, and reload the latest detect result
     */
    internal suspend fun removeGroup(group: PhotoUploadState) {
        // The group is removed first and reported with zero successes. The server result is then
        // fetched so that items from another task or device are merged before the list reloads,
        // and a failed fetch still reloads the current list.
        groups.remove(group)

        reportCost(CostReportType.ALL, group = group, value = 0)

        val currentItems = groupsStateView.value.items?.toMutableList()

        try {
            val result = repo.fetchDetectResult()

            if (result.preTaskId != preTaskId) {
                handleDetectResult(result, "loopDetectStatus")
            } else if (currentItems != null) {
                // need to add the result of other devices
                result.images?.let { images ->
                    addOtherDeviceItems(currentItems, images)
                }
            }

            checkAllSucceed(result.images)
        } catch (e: TutorApiException) {
            // the current items are reloaded below
        }

        onDetectResultLoaded(currentItems)
    }

    /**
     * 上传一组图片到远端
     */
    private suspend fun uploadGroupImages(group: PhotoUploadState, imageList: List<MediaImage>) {
        // Requests one upload credential per image. An empty list skips the request, and an API
        // failure marks every image UPLOAD_FAILED and yields null.
        val items: List<ImageAuth>? = try {
            if (imageList.isEmpty()) null else {
                ImageUploader.fetchUploadAuth(
                    imageList.size
                )
            }
        } catch (e: TutorApiException) {
            for (uri in imageList) {
                setItemStatus(
                    uri.uri.toString(),
                    ImageInvalidType.UPLOAD_FAILED
                )
            }

            LogExtras().apply {
                put("message", e.message)
                error("UploadPhotos/GetAuthItems/Failed")
            }
            if (AppConfig.isInhouse) {
                ToastDeduper.showAppToastOnce("获取图片失败 " + e.errorMessage)
            }
            null
        }

        // Without credentials nothing is uploaded and every image is marked failed.
        if (items.isNullOrEmpty()) {
            for (uri in imageList) {
                setItemStatus(
                    uri.uri.toString(),
                    ImageInvalidType.UPLOAD_FAILED
                )
            }

            LogExtras().apply {
                put("message", "filteredCount=${imageList.size}")
                warn("UploadPhotos/GetAuthItems/Empty")
            }
            return
        }

        // Credentials are matched to images by position; extra credentials are ignored, and images
        // without a credential are not uploaded.
        for ((index, item) in items.withIndex()) {
            val uri = imageList.getOrNull(index) ?: continue

            // find the specific index, to update the uploadIds
            val newIndex =
                group.detectingItems.indexOfFirst { it == uri.uri.toString() }

            // Not existed in the list
            if (newIndex < 0) continue

            // Each group compresses into its own temp directory named from its start time and
            // index, with one file per position, so two groups never share a file.
            val compressedPath = File(CacheDirUtils.getTempDir("photos/${group.startTime}_${group.index}"), "$index.jpg").absolutePath
            val path = uri.uri.toString()
            // Compression and upload run on the IO dispatcher; a null result means the image
            // failed.
            val imageId = withContext(Dispatchers.IO) { CompressAndUploadTask(path, compressedPath, item).run() }

            if (imageId != null) {
                // store the uploaded Ids
                group.uploadedImageIds[newIndex] = imageId.imageId
                // The uploaded id is stored at the item's position in detectingItems, and
                // UploadRepository maps it back to the URI for addOtherDeviceItems.
                UploadRepository.saveUploadId(imageId.imageId, path)
            } else {
                // mark as failed status
                setItemStatus(
                    path,
                    ImageInvalidType.UPLOAD_FAILED
                )
                // refresh the content
                onDetectResultLoaded(groupsStateView.value.items)

                LogExtras().apply {
                    put("message", "index=$index")
                    warn("UploadPhotos/UploadFailed")
                }
            }
        }

        // The group's temp directory is removed after all images are processed.
        CacheDirUtils.deleteRecursively(CacheDirUtils.getTempDir("photos/${group.startTime}_${group.index}"))
    }

    /**
     * Builds the initial list from the constructor's items as soon as the view model exists.
     */
    init {
        viewModelScope.launch {
            updateContent(items)
        }
    }
}
