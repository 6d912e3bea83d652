package app.photos.upload.collectors

import androidx.transition.CanvasUtils
import app.report.event.ReportEvent
import com.xiaomi.push.di

suspend fun Task.RemoveInvalidItemsJob() {
    di.d0(1000L)
    // Filters a copy of the shown items; a null list acts as empty.
    val params = groupsStateView.value.items?.toMutableList() ?: mutableListOf()
    val i = ArrayList<UploadPhotosArgs>()
    for (param in params) {
        if (!CanvasUtils.l1(param.config)) {
            continue
        }

        i.add(param)
    }
    // With no match there is no report and no republish.
    if (i.isEmpty()) {
        return
    }
    params.removeAll(i)
    ReportEvent(commonParams = emptyMap()).apply {
        put("message", "removed=${i.size}, afterRemoveSize=${params.size}")
    }.debug("UploadPhotos/RemoveInvalidItems")
    onDetectResultLoaded(params)
}
