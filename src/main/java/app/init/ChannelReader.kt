/*
 * Finds the distribution channel of the installed APK and keeps it in a process-wide field. It
 * first reads an id-value entry from the APK signing block and decodes its bytes as trimmed UTF-8.
 * Only when that gives null does it read the channel from the zip comment. A blank result is
 * cached as well, and each call maps null or blank to "download".
 */
package app.init

import android.content.Context
import android.content.pm.ApplicationInfo
import com.tencent.vasdolly.common.V1SchemeUtil
import com.tencent.vasdolly.common.V2SchemeUtil
import com.tencent.vasdolly.common.apk.SignatureNotFoundException
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.util.Arrays

object ChannelReader {
    private var cachedChannel: String? = null

    /**
     * The first read is cached in cachedChannel. A null or blank result, including whitespace
     * only, returns "download".
     */
    fun getChannel(context: Context): String {
        // The application context supplies the applicationInfo whose sourceDir is the installed
        // APK path.
        val appContext: Context = context.applicationContext
        if (cachedChannel == null) {
            val sourceDir: String? = try {
                val applicationInfo: ApplicationInfo? = appContext.applicationInfo
                applicationInfo?.sourceDir
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            // A null sourceDir, from a missing applicationInfo or a caught Throwable, makes the !!
            // throw NullPointerException here.
            val apkFile = File(sourceDir!!)
            println("try to read channel info from apk : " + apkFile.absolutePath)
            // Null means no signing-block value was found and triggers the zip-comment fallback,
            // while "" means the file was missing or decoding failed and skips that fallback.
            var channel: String?
            if (apkFile.exists() && apkFile.isFile) {
                // the channel is stored as an id-value entry of the APK signing block
                val bytes: ByteArray? = if (apkFile.exists() && apkFile.isFile) {
                    val buffer: ByteBuffer? = if (apkFile.exists() && apkFile.isFile) {
                        val idValueMap: Map<Int, ByteBuffer>? = if (apkFile.exists() && apkFile.isFile) {
                            try {
                                // An IO failure or a missing signing block gives null, which falls
                                // back to the zip comment.
                                V2SchemeUtil.getAllIdValue(V2SchemeUtil.getApkSigningBlock(apkFile))
                            } catch (e: IOException) {
                                e.printStackTrace()
                                null
                            } catch (e: SignatureNotFoundException) {
                                println("APK : " + apkFile.absolutePath + " not have apk signature block")
                                null
                            }
                        } else {
                            null
                        }
                        println(
                            "getByteBufferValueById , destApk " + apkFile.absolutePath +
                                " IdValueMap = " + idValueMap
                        )
                        // A missing map or a missing entry gives a null buffer and so null bytes.
                        idValueMap?.get(-2012129793)
                    } else {
                        null
                    }
                    println("getByteValueById , id = -2012129793 , value = " + buffer)
                    if (buffer != null) {
                        // Copies only the readable window from position to limit, shifted by
                        // arrayOffset; for example position 4, limit 10 and offset 100 copy array
                        // indices 104 to 109.
                        Arrays.copyOfRange(
                            buffer.array(),
                            buffer.position() + buffer.arrayOffset(),
                            buffer.limit() + buffer.arrayOffset()
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                channel = try {
                    if (bytes != null && bytes.isNotEmpty()) {
                        // The trim drops spaces and control characters at both ends, so " abc\n"
                        // becomes "abc"; an all-whitespace value becomes "", which is not null and
                        // so skips the fallback.
                        String(bytes, charset("UTF-8")).trim { it <= ' ' }
                    } else {
                        null
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    ""
                }
            } else {
                // A missing APK file gives "", which later maps to "download".
                channel = ""
            }
            // fall back to the channel written into the zip comment
            if (channel == null) {
                var fallbackDir: String? = null
                try {
                    fallbackDir = appContext.applicationInfo?.sourceDir
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                val fallbackFile = File(fallbackDir!!)
                // Starting at "" means a failed read caches a blank channel; if readChannel
                // returns null instead, the cache stays null and the next call reads the APK
                // again.
                var zipCommentChannel: String? = ""
                try {
                    zipCommentChannel = V1SchemeUtil.readChannel(fallbackFile)
                } catch (e: Exception) {
                    println("APK : " + fallbackFile.absolutePath + " not have channel info from Zip Comment")
                }
                channel = zipCommentChannel
            }
            cachedChannel = channel
        }
        var result: String? = cachedChannel
        // For example, a cached " " or null returns "download".
        if (result == null || result.isBlank()) {
            result = "download"
        }
        return result
    }
}
