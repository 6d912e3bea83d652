/*
 * Builds minimal zip files and points the app's sourceDir at them to test how ChannelReader finds
 * the channel. The channel comes first from a key/value pair in an APK signing block, then from
 * the zip comment, and otherwise defaults to "download". A channel found once is cached in a
 * static field. Before each test that field is cleared by reflection, and the fallback test clears
 * it again between APKs.
 */
package app.init

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelReaderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetCachedChannel() {
        // set(null, null) writes the field with no receiver, so cachedChannel is static.
        ChannelReader::class.java.getDeclaredField("cachedChannel").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun readsChannelFromSigningBlock() {
        // The APK has both a signing-block channel and a comment, and the block wins. The block's
        // value includes surrounding whitespace, which is expected to be trimmed.
        useApk(apk(signingBlockChannel = " huawei\n", comment = "xiaomi"))
        assertEquals("huawei", ChannelReader.getChannel(app))
    }

    @Test
    fun fallsBackToZipCommentThenToDownload() {
        useApk(apk(signingBlockChannel = null, comment = "xiaomi"))
        assertEquals("xiaomi", ChannelReader.getChannel(app))

        forgetCachedChannel()
        useApk(apk(signingBlockChannel = null, comment = null))
        assertEquals("download", ChannelReader.getChannel(app))
        // the empty result is cached: a later APK is not read again
        useApk(apk(signingBlockChannel = "oppo", comment = null))
        assertEquals("download", ChannelReader.getChannel(app))
    }

    private fun useApk(file: File) {
        app.applicationInfo.sourceDir = file.absolutePath
    }

    /** A zip; with a channel, an APK signing block holding it (id 0x881155FF) before the central directory. */
    private fun apk(signingBlockChannel: String?, comment: String?): File {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("classes.dex"))
            it.write(byteArrayOf(1, 2, 3))
            it.closeEntry()
            if (comment != null) it.setComment(comment)
        }
        var bytes = zip.toByteArray()
        if (signingBlockChannel != null) {
            // The end-of-central-directory record is 22 bytes plus the comment. Its offset 16
            // holds the central directory's start. For a 6-character comment, eocd is size minus
            // 28.
            val eocd = bytes.size - 22 - (comment?.length ?: 0)
            val centralDirectory = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16)
            val value = signingBlockChannel.toByteArray()
            // For an 8-byte value, size = 12 (pair length and id) + 8 + 8 (trailing size) + 16
            // (magic) = 44. The buffer is size + 8 = 52 bytes, because the leading size field is
            // not counted.
            val size = 12L + value.size + 8 + 16
            val block = ByteBuffer.allocate(size.toInt() + 8).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(size).putLong(4L + value.size).putInt(0x881155FF.toInt()).put(value)
                .putLong(size).put("APK Sig Block 42".toByteArray()).array()
            // The block goes directly before the central directory, which is where a reader that
            // follows the EOCD offset looks for it.
            bytes = bytes.copyOfRange(0, centralDirectory) + block + bytes.copyOfRange(centralDirectory, bytes.size)
            // The EOCD has moved by block.size, so its central directory offset is rewritten at
            // the new place to point past the inserted block.
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(eocd + block.size + 16, centralDirectory + block.size)
        }
        return File.createTempFile("app", ".apk").apply { writeBytes(bytes); deleteOnExit() }
    }
}
