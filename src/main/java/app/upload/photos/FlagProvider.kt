/*
 * Supplies a suspending upload-permission check and two integer image resource values.
 */
package app.upload.photos

interface FlagProvider {
    suspend fun canUpload(): Boolean
    val positiveImageRes: Int
    val negativeImageRes: Int
}
