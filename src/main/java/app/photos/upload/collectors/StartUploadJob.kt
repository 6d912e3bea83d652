/*
 * Stores the start index and anchor, then hands the items to updateContent.
 */
package app.photos.upload.collectors

import app.anchor.photo.AnchorItem
import com.beltavia.select.photos.main.models.ImageDetectItem

suspend fun UploadPhotosViewModel.StartUploadJob(startIndex: Long, anchor: AnchorItem, items: Array<ImageDetectItem>?) {
    preTaskId = startIndex
    anchorState.value = anchor
    updateContent(items)
}
