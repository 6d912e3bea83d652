/*
 * Scans the device's images in MediaStore on a Runnable and groups them by folder for a
 * ScanListener. ImageScanTask.run first queries the 1000 most recently modified images, and only
 * when exactly that many rows come back does it clear the map and query again with no limit. Each
 * query skips rows with no usable path, files in the exclusion list, gif extensions and blank
 * names. It adds each kept image to its bucket folder and to the ALL_FOLDER_NAME entry. The map is
 * filled in place and handed to onResult once; a null cursor calls onError, and onResult still
 * follows.
 */
package media.scan

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.ArrayMap
import android.webkit.MimeTypeMap
import app.common.model.MediaImage
import media.folder.FolderItem
import java.io.File

/**
 * 扫描MediaStore获取全部图片
 */
class MediaScanner(val context: Context) {

    companion object {

    }

    class ImageScanTask(
        private val context: Context,
        private val files: List<File>?,
        private val listener: ScanListener
    ) : Runnable {

        /**
         * queryImages reads columns by index into this array (0 id, 1 name, 2 path, 3 bucket, 4
         * width, 5 height), so the order matters.
         */
        private val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )
        /**
         * Maps folder name to images and is filled in place across both passes; running the same
         * task again appends to what is already there.
         */
        private val foldersByName = ArrayMap<String, MutableList<MediaImage>>()

        override fun run() {
            // The return value is the cursor's row count, so exactly 1000 means more rows may
            // exist; e.g. 800 images finish after one pass, while 1500 need the second pass.
            if (queryImages(1000) == 1000) {
                // The unbounded pass lists the first 1000 again, so start the folders afresh.
                foldersByName.clear()
                queryImages(0)
            }
            listener.onResult(foldersByName)
        }

        private fun queryImages(countLimit: Int): Int {
            // Below Android Q the limit is appended to the sort-order string; from Q on it goes in
            // as a query argument and also as a limit URI parameter.
            val cursor = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //android Q 以下版本
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, "", null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC" + if (countLimit > 0) " LIMIT $countLimit" else ""
                )
            } else {
                val builder = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                if (countLimit > 0) builder.appendQueryParameter("limit", "$countLimit")
                val args = Bundle().apply {
                    // Sort column
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                    )
                    // Sort function
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    // Selection params (WHERE)
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "")
                    if (countLimit > 0) putInt(ContentResolver.QUERY_ARG_LIMIT, countLimit)
                }
                context.contentResolver.query(builder.build(), PROJECTION, args, null)
            }
            // A null cursor counts as 0 rows, so run never starts the second pass after an error.
            val total = cursor?.count ?: 0
            if (cursor == null) {
                listener.onError(NullPointerException())
            } else {
                val images = ArrayList<MediaImage>()
                if (cursor.moveToFirst()) {
                    do {
                        var folderName: String? = null
                        // A null from this block skips the row; continue in a do-while still
                        // evaluates moveToNext, so the loop advances.
                        val image = run {
                            // A missing width or height column gives 0 instead of failing.
                            val size: Pair<Int, Int> = cursor.run {
                                val widthIndex = getColumnIndex(PROJECTION[4])
                                val heightIndex = getColumnIndex(PROJECTION[5])
                                Pair(if (widthIndex >= 0) getInt(widthIndex) else 0, if (heightIndex >= 0) getInt(heightIndex) else 0)
                            }
                            // A missing path column or a null value returns null from the outer
                            // run, which drops the row.
                            val path = cursor.run {
                                val ix = getColumnIndex(PROJECTION[2])
                                if (ix < 0) return@run null
                                getString(ix)
                            } ?: return@run null
                            if (path.isBlank()) return@run null
                            val file = try {
                                File(path)
                            } catch (ex: Exception) {
                                null
                            } ?: return@run null
                            // Rows whose File equals one in files are left out; a null list
                            // excludes nothing.
                            if (files?.contains(file) == true) return@run null
                            var ext = MimeTypeMap.getFileExtensionFromUrl(path)
                            // When MimeTypeMap yields no extension, the text after the last dot is
                            // used instead; e.g. "a/b.GIF" gives "GIF", which the case-insensitive
                            // check below drops.
                            if (TextUtils.isEmpty(ext)) {
                                ext = if (path.contains(".")) path.substring(
                                    path.lastIndexOf(".") + 1,
                                    path.length
                                ) else ""
                            }
                            if (ext.equals("gif", true)) return@run null
                            cursor.run {
                                val idIndex = getColumnIndex(PROJECTION[0])
                                // A missing id column gives id 0 rather than skipping the row.
                                val id = if (idIndex >= 0) cursor.getLong(idIndex) else 0L
                                val name = cursor.run {
                                    val ix = getColumnIndex(PROJECTION[1])
                                    if (ix >= 0) cursor.getString(ix) else null
                                }
                                if (name == null || name.isBlank()) return@run null
                                // Uses the bucket name whenever that column exists, even if its
                                // value is null; otherwise it falls back to the parent directory's
                                // name, or SDCARD when there is none.
                                folderName = cursor.run {
                                    val ix = getColumnIndex(PROJECTION[3])
                                    if (ix >= 0) return@run getString(ix)
                                    file.parentFile?.name ?: "SDCARD"
                                }
                                MediaImage(
                                    id,
                                    name,
                                    path,
                                    size.first,
                                    size.second
                                )
                            }
                        } ?: continue
                        images.add(image)
                        // An image with a null folder name still reaches the All entry through
                        // images, but joins no folder.
                        folderName?.let { folder ->
                            val folderImages = foldersByName[folder]
                                ?: ArrayList<MediaImage>().apply {
                                    foldersByName[folder] = this
                                }
                            folderImages.add(image)
                        }
                    } while (cursor.moveToNext())
                }
                cursor.close()
                // The All entry is created once and then appended to on each pass, which is why
                // run clears the map before the unbounded pass.
                foldersByName.getOrPut(FolderItem.ALL_FOLDER_NAME, ::ArrayList)
                    .addAll(images)
            }
            // This is the row count before filtering, not the number of images kept.
            return total
        }
    }
}
