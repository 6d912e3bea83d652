/*
 * Content states: initial, idle, dismissed, confirmed, or counts of valid or invalid photos
 * together with how many more are needed to reach the limit.
 */
package app.photos.upload.collectors

sealed interface UploadState {
    object Initial : UploadState
    object Idle : UploadState
    object Dismissed : UploadState
    object Confirmed : UploadState
    class ValidCount(val validCount: Int, val remainCount: Int) : UploadState

    class InvalidCount(val invalidCount: Int, val remainCount: Int) : UploadState
}
