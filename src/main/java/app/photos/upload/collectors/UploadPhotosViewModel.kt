package app.photos.upload.collectors

import com.beltavia.select.photos.main.repo.UploadPhotoRepo

class UploadPhotosViewModel {

    /**
     * Each invoke returns a new instance typed as Any, so callers must cast.
     */
    object UploadRepoFactory : () -> Any {
        override fun invoke(): Any = UploadPhotoRepo()
    }

    object PendingListFactory : () -> Any {
        override fun invoke(): Any = ArrayList<Any>()
    }

    object SelectedListFactory : () -> Any {
        override fun invoke(): Any = ArrayList<Any>()
    }

}
