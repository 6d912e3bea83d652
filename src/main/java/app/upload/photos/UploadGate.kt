/*
 * Global holder for a FlagProvider; it reports false whenever none is set.
 */
package app.upload.photos

object UploadGate {
    @JvmField
    var provider: FlagProvider? = null

    suspend fun checkUploadAllowed(): Boolean {
        return provider?.canUpload() ?: false
    }
}
