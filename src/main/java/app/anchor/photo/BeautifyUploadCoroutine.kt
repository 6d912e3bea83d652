package app.anchor.photo

import app.image.download.ImageDownloader
import app.image.upload2.ImageDetector
import app.image.upload2.UploadRepository
import com.elmedor.common.network.model.TutorApiException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay

/**
 * Resolves the anchor image in order: an existing local upload file, then the beauty image for
 * imageId, then lastImageUri with the flag set to true.
 */
suspend fun beautifyUploadCoroutine(viewModel: AnchorViewModel, imageId: String) {
    viewModel.startTimeMillis = System.currentTimeMillis()
    viewModel.mutableUploadState.value = PageEffect.Back
    // use an existing local file if there is one
    val localPath = UploadRepository.getUploadUrl(viewModel.lastImageUri)
    if (localPath != null && localPath.isNotBlank() && File(localPath).exists()) {
        viewModel.prepareAnchor(localPath, false)
        return
    }
    val startTime = System.currentTimeMillis()
    while (true) {
        try {
            // poll the detect result until the beauty image for imageId is available
            val detectResult = viewModel.uploadRepo.fetchDetectResult()
            detectResult.images?.firstOrNull { it.imageId == imageId }
                ?.let { it.beautyImageUrl }?.takeIf { it.isNotBlank() }
                ?.let { beautyImageUrl ->
                    val targetPath =
                        File(ImageDetector.getAnchorFile(), "${System.currentTimeMillis()}_beauty.jpg").absolutePath
                    ImageDownloader.downloadFile(beautyImageUrl, dstPath = targetPath)
                    viewModel.prepareAnchor(targetPath, false)
                    return
                }
        } catch (e: TutorApiException) {
            // fall through to the timeout check and retry
        } catch (e: IOException) {
            // a download cut off mid-body is retried the same way
        }
        // The 5000 ms limit counts from startTime, so failed API calls also use up the wait.
        if (System.currentTimeMillis() - startTime >= 5000L) {
            viewModel.prepareAnchor(viewModel.lastImageUri, true)
            return
        }
        // With 1000 ms between polls, there are at most about six fetches before the fallback.
        delay(1000)
    }
}
