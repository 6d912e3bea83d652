/*
 * Supplies the DataStoreRepo base with a proto DataStore of ItemList kept in the file
 * "upload_photos" and reported under the name "UploadPhotos".
 */
package app.image.upload2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.config.proto.FaceBeautyProto.ItemList
import app.config.proto.ItemListSerializer
import app.state.DataStoreRepo

class PhotoUploadStore: DataStoreRepo<ItemList>() {
    override fun storeName(): String = "UploadPhotos"

    /**
     * UploadRepository creates one instance lazily, which keeps this file to a single DataStore.
     */
    private val Context.store: DataStore<ItemList> by dataStore(
        fileName = "upload_photos",
        serializer =ItemListSerializer,
    )

    override fun createStore(ctx: Context): DataStore<ItemList> {
        return ctx.store
    }
}
