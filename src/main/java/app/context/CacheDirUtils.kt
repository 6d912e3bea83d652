/*
 * Finds one cache directory for the app by trying locations in a fixed order and keeps the first
 * that exists or can be created. Temp subdirectories are built on top of it, along with recursive
 * deletion.
 */
package app.context

import java.io.File
import java.io.IOException

object CacheDirUtils {

    /**
     * Set only after a successful probe, so a failed lookup is tried again on the next access.
     */
    private var cachedDir: File? = null

    private val packageName = lazy {
        PackageHelper.getPackageName()
    }

    private val cacheDirCandidates = lazy {
        arrayOf(
            "/sdcard/android/data/${packageName.value}/cache/",
            "/mnt/sdcard/android/data/${packageName.value}/cache/",
            "/sdcard2/android/data/${packageName.value}/cache/",
            "/mnt/sdcard2/android/data/${packageName.value}/cache/",
            "/udisk/android/data/${packageName.value}/cache/",
            "/mnt/udisk/android/data/${packageName.value}/cache/",
        )
    }

    @JvmStatic
    val cacheDir: File
        get() {
            cachedDir?.let {
                return it
            }
            val application = AppContextHolder.instance
            // first candidate that exists or can be created wins
            val dir = sequence {
                // externalCacheDir is null when shared storage is unavailable. Null entries fail
                // the filter below, and filesDir is the last fallback.
                yield(application.externalCacheDir)
                yieldAll(cacheDirCandidates.value.map {
                    File(it)
                })
                yield(application.filesDir)
            }.firstOrNull {
                if (it != null) {
                    if (!it.exists()) {
                        // The mkdirs result is ignored. Existence is checked again, so a directory
                        // that another caller has just created still counts.
                        it.mkdirs()
                    }
                    it.exists()
                } else {
                    false
                }
            }
            // Reached only when none of the locations, including filesDir, could be used.
            if (dir == null || !dir.exists()) {
                throw IOException("create cache dir failed : $dir")
            }
            cachedDir = dir
            return dir
        }

    fun getTempDir(
        subDirName: String,
    ): File {
        val temp = File(
            cacheDir, subDirName
        )
        // Created under cacheDir when needed. A nested name such as "a/b" creates both levels.
        if (!temp.exists()) {
            temp.mkdirs()
        }
        if (!temp.exists()) {
            throw IOException("create temp dir failed : $subDirName")
        }
        return temp
    }

    fun deleteRecursively(
        dir: File?,
    ): Boolean {
        if (dir == null || !dir.exists()) {
            return false
        }
        if (dir.isDirectory) {
            val subDirs = dir.listFiles()
            if (subDirs != null) {
                for (subDir in subDirs) {
                    // Children are deleted first because a non-empty directory cannot be deleted.
                    // The first failure stops the walk and leaves earlier deletions in place.
                    if (!deleteRecursively(dir = subDir)) {
                        return false
                    }
                }
            }
        }
        // Each entry is renamed before deletion to its path with the current milliseconds
        // appended, so /cache/x becomes /cache/x followed by those digits. A failed rename or
        // delete returns false.
        val renamedFile = File(dir.absolutePath + System.currentTimeMillis())
        return dir.renameTo(renamedFile) && renamedFile.delete()
    }

    fun deletePath(path: String?): Boolean {
        // Null, empty or whitespace-only paths return false without touching the file system.
        return !path.isNullOrBlank() && deleteRecursively(dir = File(path))
    }

}
