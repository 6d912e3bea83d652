/*
 * Builds a new Coil memory cache with default builder settings on each call.
 */
package app.image.cache

import android.content.Context
import coil.memory.MemoryCache

class MemoryCacheFactory(
    private val context: Context,
) : () -> MemoryCache {

    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(context)
            .build()
    }
}
