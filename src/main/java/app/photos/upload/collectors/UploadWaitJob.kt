/*
 * Runs the pager's anchor change, resets submit state to Idle, and calls modifyAnchor again when
 * the returned id is 0.
 */
package app.photos.upload.collectors

suspend fun UploadPhotosViewModel.UploadWaitJob() {
    statusState.value = UploadEvent.Submit
    preTaskId = photoPager.value.modifyAnchor(preTaskId)
    canSubmit.value = true
    modifyingAnchor = false
    statusState.value = UploadEvent.Idle
    if (preTaskId == 0L) {
        modifyAnchor()
    }
}
