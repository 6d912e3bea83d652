package app.image.cache

import app.image.upload.ImageUploader
import app.net.retry.doWithBackoff
import com.beltavia.image.oss.ImageAuth
import com.elmedor.common.network.model.TutorApiException
import java.util.LinkedList

/**
 * Image url fetcher, image url with auth, ensure url obtained is valid
 */
object ImageAuthCache {

    // Lazy loading, initialize when the list is first used
    private val entries: LinkedList<ImageUrlEntry> by lazy { LinkedList() }

    /**
     * Keyed by imageId only, so a pending fetch blocks fetches for every size of that id.
     */
    val pendingIds: MutableSet<String> by lazy { mutableSetOf<String>() }

    /**
     * Linear lookup. A refreshed entry keeps its place, so eviction follows first insertion order,
     * not last update.
     */
    fun put(imageId: String, imageUrl: String, imageSize: Int) {
        entries.find { it.imageId == imageId && it.imageSize == imageSize }?.let {
            // If it exists, refresh the link to the latest one
            it.imageUrl = imageUrl
        } ?: run {
            // Keep the cache within the limit size
            while (entries.size >= 5120) {
                entries.poll()  // Remove the oldest element
            }
            entries.offer(ImageUrlEntry(imageId, imageUrl, imageSize))
        }
    }

    fun find(imageId: String, imageSize: Int): String? {
        return entries.find { it.imageId == imageId && it.imageSize == imageSize }?.imageUrl
    }

    suspend fun fetchAuthUrl(imageId: String, imageSize: Int): String? {
        // To prevent the process from being congested when initiating multiple identical requests for the same image,
        // it is necessary to first check whether there are requests in the pending list with the same ID.
        if (pendingIds.contains(imageId))
            // Duplicate callers get null rather than waiting for the pending result.
            return null

        pendingIds.add(imageId)

        var authResp: List<ImageAuth>? = null
        try {
            // The block yields true only when some returned entry has a non-blank url.
            doWithBackoff(maxRetries = 2) {
                authResp = ImageUploader.ossRepoLazy.loadPrivateDownloadAuths(listOf(imageId))
                authResp?.let { list -> list.isNotEmpty() && list.any { auth -> auth.url.isNotBlank() } } ?: false
            }
        } catch (error: TutorApiException) {
        } finally {
            pendingIds.remove(imageId)
        } // Use try-catch to complete the task and handle the exception
        // Only the first entry is used. It is cached under its own imageId with the requested
        // size.
        val imageUrl = authResp?.firstOrNull()?.apply {
            // cache it
            put(this.imageId, url, imageSize)
        }?.url // Return the authorized URL

        // Remove image ID from pending list regardless of success or failure
        pendingIds.remove(imageId)

        // Null when the fetch failed or returned no entries.
        return imageUrl
    }
}
