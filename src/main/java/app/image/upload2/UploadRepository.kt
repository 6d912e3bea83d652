/*
 * Keeps one persistent ImageItem per local image uri that links it to a server image id, a beauty
 * uri and a face rect, plus in-memory DetectionResult statuses that are not saved. Each getter
 * reads the current ItemList and takes the first item whose imageUri matches. Each save reads the
 * list, updates the matching item or appends a new one, then writes the whole list back. Either
 * save may come first, because both create the item when none exists.
 */
package app.image.upload2

import androidx.collection.ArrayMap
import app.config.proto.FaceBeautyProto.FaceRect
import app.config.proto.FaceBeautyProto.ImageItem
import app.config.proto.FaceBeautyProto.ItemList
import com.beltavia.select.photos.image.ImageInvalidType
import kotlinx.coroutines.CoroutineScope

object UploadRepository {

    var scope: CoroutineScope? = null

    /**
     * One shared store, also used by ClearStoreAction.
     */
    val store: PhotoUploadStore by lazy {
        PhotoUploadStore()
    }

    /**
     * Keyed by image uri; entries are lost when the process ends.
     */
    val statuses by lazy { ArrayMap<String, DetectionResult?>() }

    /**
     * Returns null when nothing is stored or no item matches; a null uri never matches, since
     * proto string fields never read as null.
     */
    suspend fun getUploadId(photoUri: String?): String? {
        return store.awaitValue()?.itemsList?.firstOrNull { it.imageUri == photoUri }?.imageId
    }

    /** The local image uri that was uploaded under this server image id (saveUploadId). */
    suspend fun getImageUri(imageId: String?): String? {
        return store.awaitValue()?.itemsList?.firstOrNull { it.imageId == imageId }?.imageUri
    }

    // Finds the item by its image uri and returns its beauty uri (saveUploadInfo).
    suspend fun getUploadUrl(beautyUri: String?): String? {
        return store.awaitValue()?.itemsList?.firstOrNull { it.imageUri == beautyUri }?.beautyUri
    }

    suspend fun getUploadInfo(photoUri: String?): FaceRect? {
        // Protobuf message getters never return null, so an item without a face rect yields the
        // default FaceRect rather than null.
        return store.awaitValue()?.itemsList?.firstOrNull { it.imageUri == photoUri }?.faceRect
    }

    fun getStatus(photoUri: String?): DetectionResult? {
        return statuses[photoUri]
    }

    fun putStatus(imageUri: String, status: DetectionResult) {
        statuses[imageUri] = status
    }

    /**
     * False only when the recorded status is InvalidImage with a type other than UPLOAD_FAILED; no
     * status or any other status gives true.
     */
    fun isImageValid(imageUri: String): Boolean {
        val result = statuses[imageUri] as? DetectionResult.InvalidImage
        // A non-InvalidImage status casts to null and gives true; an UPLOAD_FAILED status also
        // gives true.
        val type = result?.type ?: return true
        return type == ImageInvalidType.UPLOAD_FAILED
    }

    suspend fun saveUploadId(photoId: String?, photoUri: String?) {
        // Starts from an empty list when the store holds no value yet.
        val list = store.awaitValue()?.toBuilder() ?: ItemList.newBuilder()
        val index = list.itemsList.indexOfFirst { it.imageUri == photoUri }
        if (index >= 0) {
            val oldPhotoItem = list.getItems(index)
            val newPhotoItem =
                oldPhotoItem.toBuilder()
                    .setImageId(photoId)
                    .build()
            // Replaces the item in place, which keeps the list order.
            list.setItems(index, newPhotoItem)
        } else {
            val photoItem =
                ImageItem.newBuilder()
                    .setImageUri(photoUri)
                    .setImageId(photoId)
                    .build()
            list.addItems(photoItem)
        }
        // Writes the whole rebuilt list, replacing the stored one.
        store.save(list.build())
    }

    suspend fun saveUploadInfo(photoUri: String?, upload: String?) {
        val list = store.awaitValue()?.toBuilder() ?: ItemList.newBuilder()
        val index = list.itemsList.indexOfFirst { it.imageUri == photoUri }
        if (index >= 0) {
            val oldPhotoItem = list.getItems(index)
            val newPhotoItem =
                oldPhotoItem.toBuilder()
                    .setBeautyUri(upload)
                    .build()
            list.setItems(index, newPhotoItem)
        } else {
            // The new item has only a uri and a beauty uri until saveUploadId sets its id.
            val photoItem =
                ImageItem.newBuilder()
                    .setImageUri(photoUri)
                    .setBeautyUri(upload)
                    .build()
            list.addItems(photoItem)
        }
        store.save(list.build())
    }
}
