package app.photos.upload.collectors

import app.analytics.log.EventLogger

/**
 * Logs the cancelled anchor modification, then notifies the view model.
 */
internal object CancelModifyingCoroutine {

    /**
     * The log is reported before the view model is notified of the cancellation.
     */
    fun run(vm: UploadPhotosViewModel) {
        val logger = EventLogger(emptyMap(), null)
        // A null imageIds is logged as "imageIds=null" by string concatenation.
        logger.addParam("message", "imageIds=" + vm.imageIds?.size)
        logger.report("UploadPhotos/CancelModifyingAnchor")
        vm.onCancelModifyingAnchor()
    }
}
