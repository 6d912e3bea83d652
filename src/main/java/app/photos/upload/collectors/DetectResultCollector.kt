package app.photos.upload.collectors

import com.beltavia.select.photos.main.models.ImageDetectResult

/**
 * Passes a detection result to the view model, tagged as a modify-photos result.
 */
internal object DetectResultCollector {

    /**
     * The tag is always "UploadPhotosModify", whatever the result contains.
     */
    suspend operator fun invoke(vm: UploadPhotosViewModel, result: ImageDetectResult) {
        vm.handleDetectResult(result, "UploadPhotosModify")
    }
}
