package app.anchor.photo

import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.context.CacheDirUtils
import app.image.upload2.DetectionResult
import app.image.upload2.ImageDetector
import app.image.upload2.UploadRepository
import app.upload.photos.StringIds
import f.f.d.log.debug.DebugLogger
import com.beltavia.select.photos.image.ImageInvalidType
import com.beltavia.select.photos.main.models.ImageDetectItem
import com.beltavia.select.photos.main.models.ImageDetectResult
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import com.elmedor.common.network.model.TutorApiException

/**
 * Handles the create / modify anchor API calls and their recovery from 4xx errors.
 * Owns no UI state — callers decide how to render the outcome.
 */
class AnchorUploader(
    private val repo: UploadPhotoRepo,
    /**
     * Called when modifying the anchor fails and the recovered detect result carries
     * another non-zero pre-task id. The result carries the new pre-task id and detected images
     * so the caller can update its internal state and populate the UI.
     */
    private val onPreTaskIdChanged: suspend (ImageDetectResult) -> Unit,
) {

    /**
     * Submits the anchor image to the server.
     * - If [preTaskId] > 0: keeps it and makes no request.
     * - Otherwise: calls createAnchorTask; on failure tries to recover via the detect result.
     *
     * @return Pair of (final preTaskId, detected images or null)
     */
    suspend fun submitAnchor(preTaskId: Long, imageUri: String): Pair<Long, Array<ImageDetectItem>?> {
        var finalPreTaskId = preTaskId
        val result: ImageDetectResult? = if (preTaskId > 0L) {
            // With a null exception the status is -1, so this always returns null and the existing
            // id is kept without a request.
            recoverFromConflict(null)
        } else {
            try {
                finalPreTaskId = repo.createAnchorTask(imageUri).preTaskId
                // Success returns at once with no images; only the failure path goes on to read a
                // detect result.
                return finalPreTaskId to null
            } catch (e: TutorApiException) {
                recoverFromConflict(e)
            }
        }

        if (result != null) {
            // A recovered id replaces the input even when it is zero.
            finalPreTaskId = result.preTaskId
        }
        val items = result?.images?.toTypedArray()
        return finalPreTaskId to items
    }

    /**
     * Fetches the latest detect result when [exception] has a status in 400..409.
     * Otherwise, or when that fetch fails, returns null.
     */
    private suspend fun recoverFromConflict(exception: TutorApiException?): ImageDetectResult? {
        val status = exception?.code ?: -1
        // Only 400 to 409 inclusive recovers: 409 fetches the detect result, while 410 or 500
        // returns null.
        if (status !in 400..409) return null

        return try {
            repo.fetchDetectResult()
        } catch (e: TutorApiException) {
            null
        }
    }

    /**
     * Resets the photos of [taskId] on the server.
     * On success, or when the recovered detect result has a zero id, stale detection data is cleared.
     * When the recovered result carries another non-zero id, [onPreTaskIdChanged] is called and
     * that id is returned. Otherwise an error toast is shown.
     *
     * @return the resulting task id (0 after a reset, or the old one on error)
     */
    suspend fun modifyAnchor(taskId: Long): Long {
        // Zero means there is no task: no request, no cleanup and no toast.
        if (taskId == 0L) return taskId
        var newTaskId = taskId

        try {
            repo.resetPhotos(taskId)
            newTaskId = 0L
        } catch (e: TutorApiException) {
            val params = emptyMap<String, Any>()
            val event = DebugLogger(emptyMap())
            event.put("status", e.code)
            event.put("message", e.message)
            // Every failure is reported before any recovery is tried.
            event.debug("UploadPhotos/ModifyAnchor/Failed")
            val conflictResult = recoverFromConflict(e)
            if (conflictResult != null) {
                // A different non-zero id hands over to the callback and returns early, skipping
                // the cleanup and the toast.
                if (conflictResult.preTaskId != 0L && conflictResult.preTaskId != taskId) {
                    onPreTaskIdChanged(conflictResult)
                    return conflictResult.preTaskId
                } else {
                    // Unchanged or zero id is taken as the result
                    newTaskId = conflictResult.preTaskId
                }
            }
        }

        // With no recovered result the old id remains, which leads to the toast.
        if (newTaskId == 0L) {
            UploadRepository.statuses.run {
                entries.forEach { (uri, result) ->
                    when (result) {
                        is DetectionResult.InvalidImage -> {
                            // Other invalid types stay, valid results are kept, and anything else
                            // is cleared.
                            if (result.type == ImageInvalidType.SIMILARITY_TOO_SMALL ||
                                result.type == ImageInvalidType.UPLOAD_FAILED
                            ) {
                                put(uri, null)
                            }
                        }
                        DetectionResult.Valid -> { /* keep */ }
                        else -> put(uri, null)
                    }
                }
            }
            CacheDirUtils.deleteRecursively(ImageDetector.getAnchorFile())
            UploadRepository.store.load()
        } else {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringIds.iht_upload_photos_modify_anchor_failed))
        }

        return newTaskId
    }
}
