package app.share.image.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.share.ImageShareHelper
import com.beltavia.image.MimeType
import com.beltavia.share.image.ShareImagesFragment
import com.beltavia.share.image.ShareImagesFragment.Companion.captureContentBitmap
import kotlinx.coroutines.launch

/** Shares the card image, with the default share text, through the system chooser. */
class ShareButtonClickListener(private val fragment: ShareImagesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.captureContentBitmap()
        val bitmap = fragment.contentBitmap ?: return
        fragment.lifecycleScope.launch {
            ImageShareHelper.shareImage(fragment.requireContext(), bitmap, MimeType.JPEG, fragment.savedImagePath, null)
        }
    }
}
