/*
 * Wraps the list so each new instance is a distinct StateFlow value; the list is null after a
 * reset.
 */
package app.photos.upload.collectors

class UploadItems(val items: kotlin.collections.List<UploadPhotosArgs>? = null) {
}
