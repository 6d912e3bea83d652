/*
 * Supplies fixed example drawables for upload tips and decides whether uploading is allowed:
 * in-house builds never allow it, others ask AccountService, which is resolved once on the first
 * canUpload call.
 */
package app.photos.upload

import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.config.AppConfig
import app.upload.photos.DrawableIds
import app.upload.photos.FlagProvider

class DefaultUploadTips : FlagProvider {

    private val serviceLazy = lazy {
        ServiceLocator.resolve(AccountService::class.java)
    }

    override val positiveImageRes: Int get() {
        return DrawableIds.iht_upload_photos_positive_image
    }

    override val negativeImageRes: Int get() {
        return DrawableIds.iht_upload_photos_negative_image
    }

    override suspend fun canUpload(): Boolean {
        return if (AppConfig.isInhouse) false else serviceLazy.value.isNewerThanPublished()
    }

}
