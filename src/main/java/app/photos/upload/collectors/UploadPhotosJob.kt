/*
 * Handles a picker result by marking every picked image Unprocessed, registering a new upload
 * group and showing the pending items at once. It then decodes each image on the IO dispatcher and
 * keeps those ImageDetector reports as Valid. After reporting that count, it either removes the
 * group when none passed or uploads the valid images. On both paths past the picker check, the
 * current coroutine's Job is removed from jobs.
 */
package app.photos.upload.collectors

import android.app.Activity
import app.common.model.MediaImage
import app.image.upload2.DetectionResult
import app.image.upload2.ImageDecodeTask
import app.image.upload2.ImageDetector
import app.image.upload2.UploadRepository
import f.f.d.log.debug.DebugLogger
import com.beltavia.select.photos.main.content.CostReportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

suspend fun UploadPhotosViewModel.UploadPhotosJob(status: Int, result: Array<MediaImage>?) {
    // On rejection nothing changes, not even canSubmit; only the status and size are logged as a
    // warning.
    if (result == null || status != Activity.RESULT_OK || result.isEmpty()) {
        DebugLogger(emptyMap()).apply {
            put("status", status)
            put("value", result?.size)
        }.warn("UploadPhotos/PickerInvalidResult")
        return
    }

    canSubmit.value = true
    contentState.value = UploadState.Initial

    val upload = ArrayList<UploadPhotosArgs>(result.size)
    for (item in result) {
        val path = item.uri.toString()
        UploadRepository.putStatus(path, DetectionResult.Unprocessed)
        upload.add(
            UploadPhotosArgs(
                id = path,
                detectionResult = DetectionResult.Unprocessed
            )
        )
    }

    // One past the highest index in groups, so a finished group's removal by index takes no other.
    val index = (groups.maxOfOrNull { it.index } ?: -1) + 1
    // These uri strings match the UploadPhotosArgs ids above, and uploadedPaths starts with one
    // empty string per image.
    val uris = Array(result.size) { i -> result.getOrNull(i)?.uri?.toString() ?: "" }
    val uploadedPaths = Array(result.size) { "" }
    val argument = PhotoUploadState(index, uris, uploadedPaths, System.currentTimeMillis())
    groups.add(argument)
    // New items are appended after the ones already shown
    onDetectResultLoaded(groupsStateView.value.items?.toMutableList()?.apply { addAll(upload) } ?: upload)

    val valid = ArrayList<MediaImage>()
    for (item in result) {
        val bmp = withContext(Dispatchers.IO) {
            ImageDecodeTask(item).decode()
        }
        // A failed decode leaves fr null, so that image is treated as not valid.
        val fr = bmp?.let { b ->
            ImageDetector.checkImage(item, b)
        }

        if (fr == DetectionResult.Valid) {
            valid.add(item)
        }
    }

    reportCost(CostReportType.LOCAL, argument, valid.size)
    if (valid.isEmpty()) {
        removeGroup(argument)
        jobs.remove(coroutineContext[Job])
        return
    }

    onDetectResultLoaded(groupsStateView.value.items)
    uploadGroup(argument, valid)
    // This job is done; drop it from the running jobs
    jobs.remove(coroutineContext[Job])
}
