/*
 * Stores the time, items and anchor on the view model, then posts one event to _loadingState.
 * PauseEvent, with a debug log naming retry or first load, needs both more than one successful
 * item and a created model; every other case posts EmptyEvent.
 */
package app.photos.detect

import app.anchor.photo.AnchorItem
import f.f.d.log.debug.DebugLogger
import com.beltavia.select.photos.main.models.ImageDetectItem
import com.beltavia.select.photos.main.models.ImageDetectStatus
import photos.detect.action.PageEvent

internal suspend fun PhotoDetectViewModel.launchHome(
    timeSeconds: Long,
    detectItems: Array<ImageDetectItem>?,
    anchorItem: AnchorItem,
) {

    remainingTime = timeSeconds
    this.detectItems = detectItems
    this.anchorItem = anchorItem
    val successCount = detectItems?.count { it.status == ImageDetectStatus.SUCCESS } ?: 0
    // Two SUCCESS items among three give successCount 2 and pass; a null array counts as 0.
    val shouldShowDownload = successCount > 1
    java.util.Objects.requireNonNull(sessionManager)
    when {
        !shouldShowDownload -> {
            _loadingState.value = PageEvent.EmptyEvent()
            return
        }
        sessionManager.isModelCreated() -> {
            _loadingState.value = PageEvent.PauseEvent()
            DebugLogger(emptyMap()).apply {
                put("message", if (isRetry) "retry" else "firstLoad")
            }.debug("UploadPhotos/LaunchHome")
            return
        }
        else -> {
            _loadingState.value = PageEvent.EmptyEvent()
        }
    }
}
