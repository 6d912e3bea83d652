package app.share.image.listener

import android.view.View
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.share.ImageShareHelper
import app.share.ShareStringIds
import app.share.StoragePermissionResultHandler
import com.beltavia.image.MimeType
import com.beltavia.share.image.ShareImagesFragment
import com.beltavia.share.image.ShareImagesFragment.Companion.captureContentBitmap
import permission.PermissionGroup

/** Saves the card image to the gallery once the storage permission is granted. */
class SaveAlbumClickListener(private val fragment: ShareImagesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val helper = fragment.permissionHelper
        helper.requestPermission(PermissionGroup.SaveGallery, StoragePermissionResultHandler(::save, fragment, {}, helper))
    }

    private fun save() {
        fragment.captureContentBitmap()
        val bitmap = fragment.contentBitmap ?: return
        val type = MimeType.JPEG
        ImageShareHelper.saveToGallery(fragment.requireContext(), "/Acme", "oda-share-image-${System.currentTimeMillis()}", type) {
            bitmap.compress(type.compressFormat, 90, it)
        } ?: return
        ToastDeduper.showAppToastOnce(ResourceUtils.getString(ShareStringIds.iht_save_album_success))
    }
}
