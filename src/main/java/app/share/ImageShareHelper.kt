/*
 * Writes share images to a cache file, hands them to other apps through ACTION_SEND, and inserts
 * images into the MediaStore gallery. Both cache writers use the fixed name
 * "shareContent.<suffix>", so each call overwrites the last file of that type. shareImage sends
 * the intent straight to one package when one is given. Otherwise it opens a system chooser whose
 * pick is reported to ShareResultBroadcastReceiver. saveToGallery leaves no gallery row behind
 * when the write does not complete.
 */
package app.share

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.context.CacheDirUtils
import com.beltavia.image.MimeType
import com.beltavia.permission.PermissionHelper
import com.beltavia.share.ShareResultBroadcastReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

object ImageShareHelper {
    @JvmField
    var lastResult: Any? = null

    /**
     * Copies the stream into memory byte by byte on the IO dispatcher, then writes it to the cache
     * file in one call. It returns the file's absolute path.
     */
    suspend fun saveStreamToCache(stream: InputStream, type: MimeType): String {
        return withContext(Dispatchers.IO) {
            val cacheFileName = "shareContent.${type.fileSuffix}"
            val file = File(CacheDirUtils.cacheDir, cacheFileName)
            val filePath = file.absolutePath
            FileOutputStream(File(filePath)).use { fos ->
                val inputStream = BufferedInputStream(stream)
                val byteArrayOutputStream = ByteArrayOutputStream()
                var byteInt: Int
                while (inputStream.read().also { byteInt = it } != -1) {
                    byteArrayOutputStream.write(byteInt)
                }
                fos.write(byteArrayOutputStream.toByteArray())
                fos.flush()
            }
            filePath
        }
    }

    suspend fun shareImage(context: Context, imageResult: Bitmap, type: MimeType, text: String?, packageName: String?) {
        val cacheFileName = "shareContent.${type.fileSuffix}"
        val file = File(CacheDirUtils.cacheDir, cacheFileName)
        val filePath = file.absolutePath

        // The bitmap is compressed at quality 90 on the IO dispatcher before the URI is built, so
        // the file is complete when the target app reads it.
        withContext(Dispatchers.IO) { FileOutputStream(filePath).use { imageResult.compress(type.compressFormat, 90, it) } }

        val uri = PermissionHelper.getUriForFile(context, file)

        val intentExtras: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // Text is attached only when it has non-whitespace characters; null, "" and "  " all
            // leave EXTRA_TEXT out.
            if (!text.isNullOrBlank()) {
                putExtra(Intent.EXTRA_TEXT, text)
            }
            this.type = "image/*"
        }

        // With a package name the intent goes directly to that app, with no chooser and no result
        // broadcast.
        val intent = if (!packageName.isNullOrBlank()) {
            intentExtras.setPackage(packageName)
            intentExtras
        } else {
            // Request code 0 plus FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent
            // and replace its extras with the latest ones. On Android 12+ a mutability flag must
            // be stated, and FLAG_MUTABLE lets the system add the chosen target to the broadcast.
            val broadcastReceiverIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShareResultBroadcastReceiver::class.java).putExtras(intentExtras),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
            )

            // The chooser fires broadcastReceiverIntent once the user picks a target.
            Intent.createChooser(intentExtras, ResourceUtils.getString(ShareStringIds.tutor_share_to), broadcastReceiverIntent.intentSender)
        }

        // A failed launch, such as a package that is not installed, shows a deduplicated toast
        // instead of propagating.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastDeduper.showAppToastOnce("Share failed.")
        }
    }

    /**
     * Adds an image to the gallery (MediaStore, under Pictures + dir) and streams its bytes through
     * writer; null when the gallery refused the entry.
     */
    fun saveToGallery(context: Context, dir: String, fileName: String, type: MimeType, writer: (OutputStream) -> Unit): Uri? {
        // Names may come with their suffix already (the detail page's do).
        val name = if (fileName.endsWith(".${type.fileSuffix}")) fileName else "$fileName.${type.fileSuffix}"
        // dir is appended to "Pictures" as is, so "/MyApp" gives "Pictures/MyApp".
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, type.desc)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + dir)
            } else {
                // Before Q there is no RELATIVE_PATH, so the folder is created and DATA holds the
                // absolute file path.
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir).apply { mkdirs() }
                put(MediaStore.Images.Media.DATA, File(folder, name).absolutePath)
            }
        }
        // A refused insert returns null before anything is written.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        try {
            // If openOutputStream returns null, use never runs and the result is null. The empty
            // row is then deleted.
            if (context.contentResolver.openOutputStream(uri)?.use(writer) == null) {
                context.contentResolver.delete(uri, null, null)
                return null
            }
        } catch (e: Exception) {
            // If writer throws, the half-written entry is removed before the exception reaches the
            // caller.
            context.contentResolver.delete(uri, null, null)
            throw e
        }
        return uri
    }
}
