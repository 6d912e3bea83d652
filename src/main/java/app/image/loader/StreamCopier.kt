/*
 * Copies an input stream to a given output stream. It reads one byte at a time through a buffer
 * into memory until end of stream, then writes the whole array in one call; neither stream is
 * closed here.
 */
package app.image.loader

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

class StreamCopier(
    private val input: InputStream,
) : (OutputStream) -> Unit {

    override fun invoke(os: OutputStream) {
        val bufferedInputStream = BufferedInputStream(input)
        val byteArrayOutputStream = ByteArrayOutputStream()
        bufferedInputStream.run {
            var i = read()
            while (i != -1) {
                byteArrayOutputStream.write(i)
                i = read()
            }
        }
        os.write(byteArrayOutputStream.toByteArray())
    }
}
