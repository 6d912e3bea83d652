package app.photos.upload.collectors

import app.analytics.track.LogExtras

/**
 * Logs the cancelled anchor modification, then notifies the view model.
 */
internal object CancelModifyingCoroutine {

    /**
     * The log is reported before the view model is notified of the cancellation.
     */
    fun run(vm: UploadPhotosViewModel) {
        val logger = LogExtras()
        // A null imageIds is logged as "imageIds=null" by string concatenation.
        logger.put("message", "imageIds=" + vm.imageIds?.size)
        logger.report("UploadPhotos/CancelModifyingAnchor")
        vm.onCancelModifyingAnchor()
    }
}
