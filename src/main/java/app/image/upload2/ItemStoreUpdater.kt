/*
 * Upserts a face rectangle into the stored item list by image URI, then saves the whole rebuilt
 * list.
 */
package app.image.upload2

import app.config.proto.FaceBeautyProto

internal class ItemStoreUpdater(
  private val itemKey: String,
  private val item: FaceBeautyProto.FaceRect,
) {

  suspend operator fun invoke() {
    val store = UploadRepository.store
    val current = store.awaitValue()
    // With no stored list yet, an empty one is started.
    val builder = current?.toBuilder() ?: FaceBeautyProto.ItemList.newBuilder()
    // Only the first item with a matching URI is updated; any later duplicates are left as they
    // are.
    val index = builder.itemsList.indexOfFirst { it.imageUri == itemKey }

    if (index >= 0) {
      val updated = builder.getItems(index).toBuilder()
        .apply { faceRect = item }
        .build()

      builder.setItems(index, updated)
    } else {
      val newItem = FaceBeautyProto.ImageItem.newBuilder()
        .setImageUri(itemKey)
        .setFaceRect(item)
        .build()

      builder.addItems(newItem)
    }

    store.save(builder.build())
  }
}
