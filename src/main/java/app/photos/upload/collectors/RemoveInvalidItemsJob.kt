/*
 * Waits one second, then drops every item whose detection result isInvalid flags and passes the
 * rest to onDetectResultLoaded, logging the counts.
 */
package app.photos.upload.collectors

import f.f.d.log.debug.DebugLogger
import kotlinx.coroutines.delay

suspend fun UploadPhotosViewModel.RemoveInvalidItemsJob() {
    delay(1000L)
    val params = groupsStateView.value.items?.toMutableList() ?: mutableListOf()
    val invalid = ArrayList<UploadPhotosArgs>()
    for (param in params) {
        if (!isInvalid(param.detectionResult)) {
            continue
        }

        invalid.add(param)
    }
    // Nothing is republished when no item is invalid, including when items is null.
    if (invalid.isEmpty()) {
        return
    }
    params.removeAll(invalid)
    DebugLogger(emptyMap()).apply {
        put("message", "removed=${invalid.size}, afterRemoveSize=${params.size}")
    }.debug("UploadPhotos/RemoveInvalidItems")
    onDetectResultLoaded(params)
}
