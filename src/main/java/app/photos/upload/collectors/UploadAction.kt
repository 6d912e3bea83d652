/*
 * Hints published on hintStateView for the picker collector: add, back, dismiss, select a count
 * range, or remove ids.
 */
package app.photos.upload.collectors

sealed interface UploadAction {
    object AddPhoto : UploadAction
    object Back : UploadAction
    class Dismiss : UploadAction
    class Select(val minCount: Int, val maxCount: Int, val selectedImageUris: Array<String>?) : UploadAction
    class Remove(val imageIds: Array<String>) : UploadAction
}
