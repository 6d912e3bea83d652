/*
 * Fetches QR code text from ShareRepo and decodes it as a Base64 image into the binding's
 * qrCodeImage. It returns that raw text: null when the repo has none, "" on a TutorApiException.
 * resolveDefaultText always returns null.
 */
package app.share.miniprogram

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Base64InputStream
import app.share.TextSource
import app.share.databinding.ShareImagesFragmentBinding
import com.beltavia.share.ShareRepo
import com.elmedor.common.network.model.TutorApiException
import java.io.ByteArrayInputStream
import java.io.IOException

class ShareImageLoader : TextSource {
    private val repoLazy: Lazy<ShareRepo> = lazy { ShareRepo() }

    override suspend fun resolveText(binding: ShareImagesFragmentBinding): String? {
        return try {
            // With no data the binding is left untouched.
            val data = repoLazy.value.fetchQrCode() ?: return null
            // These are still Base64 text bytes; Base64InputStream decodes them as BitmapFactory
            // reads.
            val decodedBytes = data.toByteArray(Charsets.UTF_8)
            Base64InputStream(ByteArrayInputStream(decodedBytes), Base64.DEFAULT).use {
                try {
                    // Undecodable image data gives a null bitmap rather than an exception, which
                    // clears the image view.
                    val bitmap = BitmapFactory.decodeStream(it)
                    binding.qrCodeImage.setImageBitmap(bitmap)
                } catch (e: IOException) {
                    // Leave the image unset if the data cannot be decoded
                }
            }
            // The Base64 string itself is returned, not the decoded bitmap.
            data
        } catch (e: TutorApiException) {
            ""
        }
    }

    override suspend fun resolveDefaultText(): String? {
        return null
    }
}
