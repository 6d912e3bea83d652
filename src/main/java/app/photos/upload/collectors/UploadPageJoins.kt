package app.photos.upload.collectors

import app.analytics.track.LogExtras
import app.image.upload2.DetectionResult
import app.image.upload2.UploadRepository
import app.log.Logger
import com.beltavia.select.photos.main.models.ImageDetectItem
import com.beltavia.select.photos.main.views.UploadPhotosView
import f.f.d.log.debug.DebugLogger

/*
 * The photos section's pieces name each other under a second name: these join them to the classes
 * and members that stand for them.
 */

operator fun UploadItems.component1() = items

/** What the first empty slot does when tapped. */
var UploadPhotosView.onAddPhotoClick: (() -> Unit)?
    get() = onClickAddPhoto
    set(value) { onClickAddPhoto = value }

fun UploadPhotosView.setOnClickAddPhoto(listener: () -> Unit) { onClickAddPhoto = listener }

/** True for a photo that the local check or the server refused. */
fun isInvalid(result: DetectionResult?) = result is DetectionResult.InvalidImage

/** A slot for a photo the server holds, keyed by its address; its status is kept like a local photo's. */
fun uploadArgsOf(item: ImageDetectItem, result: DetectionResult): UploadPhotosArgs {
    val address = item.url.orEmpty()
    UploadRepository.putStatus(address, result)
    return UploadPhotosArgs(address, detectionResult = result)
}

/** The section's debug logs go out as DebugLogger events with the extras put so far. */
internal fun LogExtras.debug(url: String) = DebugLogger(HashMap(extras)).debug(url).also { extras.clear() }

internal fun LogExtras.warn(url: String) = DebugLogger(HashMap(extras)).warn(url).also { extras.clear() }

internal fun LogExtras.error(url: String) = DebugLogger(HashMap(extras)).error(url).also { extras.clear() }

internal fun Logger.Companion.logWarning(tag: String, message: () -> String) = tag(tag).logWarning(message())

internal fun Logger.Companion.logDebug(tag: String, message: () -> String) = tag(tag).logDebug(message())

/** Modifying the anchor was cancelled: a finished upload goes on to the training task as it would have. */
internal fun UploadPhotosViewModel.onCancelModifyingAnchor() {
    if (imageIds != null) launchAllSucceedWatcher()
}
