/*
 * Writes the bound bitmap to a given stream at quality 90, in the compress format that its
 * MimeType supplies.
 */
package app.image.loader

import android.graphics.Bitmap
import com.beltavia.image.MimeType
import java.io.OutputStream

class BitmapCompressor(
    private val bitmap: Bitmap,
    private val mimeType: MimeType,
) : (OutputStream) -> Unit {

    override fun invoke(os: OutputStream) {
        bitmap.compress(mimeType.compressFormat, 90, os)
    }
}
