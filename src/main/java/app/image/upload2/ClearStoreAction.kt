/*
 * Lets a caller holding a Context run the shared upload store's collectStore step from a
 * coroutine.
 */
package app.image.upload2

import android.content.Context

class ClearStoreAction(
    private val context: Context
) {

    suspend fun clearStore() {
        UploadRepository.store.collectStore(context)
    }
}
