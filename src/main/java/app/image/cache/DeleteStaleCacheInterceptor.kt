/*
 * Retries an OkHttp request once when it fails with an IllegalArgumentException whose message
 * mentions an expected URL scheme. Before the retry, it removes the cached entry whose URL equals
 * the request URL. If there is no such entry, it clears the whole cache. Any other
 * IllegalArgumentException is logged and rethrown.
 */
package app.image.cache

import app.log.Logger
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DeleteStaleCacheInterceptor(private val cache: Cache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IllegalArgumentException) {
            // The match ignores case. A null message counts as no match, so that exception is
            // logged and rethrown.
            if (e.message?.contains("Expected URL scheme", true) != true) {
                Logger.tag("ImageLoaderCacheInterceptor")
                Logger.logError(e, "")
                throw e
            }
            val url = request.url.toString()
            Logger.tag("ImageLoaderCacheInterceptor")
            Logger.logWarning("intercept trying delete cache url=$url")
            val deleted = deleteCacheEntry(url)
            Logger.tag("ImageLoaderCacheInterceptor")
            Logger.logError(e, "intercept deleted cache deleted=$deleted, url=$url")
            // The retry is not wrapped, so a second failure goes straight to the caller.
            chain.proceed(request)
        }
    }

    /**
     * Returns true only when a cached URL exactly equals the key. It returns false and evicts
     * every entry when nothing matches or iterating throws an IOException.
     */
    private fun deleteCacheEntry(key: String): Boolean {
        var deleted = try {
            val iterator = cache.urls()
            while (iterator.hasNext()) {
                if (iterator.next() == key) {
                    Logger.tag("ImageLoaderCacheInterceptor")
                    Logger.logWarning("deleteCacheEntry delete cache $key")
                    iterator.remove()
                    return@deleteCacheEntry true
                }
            }
            false
        } catch (e: IOException) {
            Logger.tag("ImageLoaderCacheInterceptor")
            Logger.logError(e, "")
            false
        }
        if (!deleted) {
            Logger.tag("ImageLoaderCacheInterceptor")
            Logger.logWarning("deleteCacheEntry no matching cache and evictAll")
            try {
                cache.evictAll()
            } catch (e: IOException) {
                Logger.tag("ImageLoaderCacheInterceptor")
                Logger.logError(e, "")
            }
        }
        return deleted
    }
}
