package app.image.cache

import android.os.StatFs
import coil.disk.DiskCache
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

/**
 * Lazily builds the disk cache in the OkHttp cache directory.
 */
class DiskCacheFactory(
    private val cache: Cache,
) : () -> DiskCache {

    override fun invoke(): DiskCache {
        // Here we use the same directory as OkHttp.
        val directory = cache.directory.toOkioPath()
        return DiskCache.Builder().directory(directory).maxSizeBytes(calculateDiskCacheSize(directory))
            .fileSystem(FileSystem.SYSTEM).cleanupDispatcher(Dispatchers.IO).build()
    }

    private fun calculateDiskCacheSize(directory: Path): Long {
        return try {
            // The directory is created first so StatFs has an existing path to query.
            val fs = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
            // Only use 2% of the total disk size.
            val size = 0.02 * fs.blockCountLong * fs.blockSizeLong
            // Clamped to 10–250 MB. A 64 GB disk gives 1.28 GB, so it is capped at 250 MB. A 256
            // MB disk gives about 5 MB, so it is raised to 10 MB.
            size.toLong().coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
        } catch (_: Exception) {
            10 * 1024 * 1024L // If calculating the size fails, fallback to a default of 10MB.
        }
    }
}
