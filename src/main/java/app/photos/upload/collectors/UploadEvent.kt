/*
 * Status events the view model publishes: submit, cancel, or idle.
 */
package app.photos.upload.collectors

sealed interface UploadEvent {
    object Submit : UploadEvent
    object Cancel : UploadEvent
    /** A wait ended. */
    object Idle : UploadEvent
}
