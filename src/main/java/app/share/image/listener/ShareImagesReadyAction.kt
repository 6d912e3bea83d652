package app.share.image.listener

import com.beltavia.share.image.ShareImagesFragment
import com.beltavia.share.image.ShareImagesFragment.Companion.captureContentBitmap

/** Runs once the card has slid in: the card is drawn into the bitmap that is shared or saved. */
class ShareImagesReadyAction(private val fragment: ShareImagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.captureContentBitmap()
    }
}
