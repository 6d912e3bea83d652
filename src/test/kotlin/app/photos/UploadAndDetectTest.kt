/*
 * Calls ImageUploader and UploadPhotoRepo directly inside runBlocking, with setUp logging in
 * detect-user before each test, and checks their effect on the backend's state.
 */
package app.photos

import app.image.upload.ImageUploader
import com.beltavia.select.photos.main.models.ImageDetectStatus
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The repositories against the backend stand-in: signed upload, anchor pre-task rules, detection of other photos. */
@RunWith(RobolectricTestRunner::class)
class UploadAndDetectTest {

    @Before
    fun setUp() {
        PhotosTestSupport.start("detect-user")
    }

    @Test
    fun uploadPutsTheBytesAtTheSignedUrl() = runBlocking {
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // single() fails the test unless exactly one upload auth comes back for a count of 1.
        val auth = ImageUploader.fetchUploadAuth(1).single()
        ImageUploader.uploadBytes(bytes, auth)
        assertArrayEquals(bytes, BackendStandIn.state.images[auth.imageId]!!.bytes)
    }

    @Test
    fun photosDetectAfterTheAnchorAndASecondAnchorNeedsAReset() = runBlocking {
        // Three auths are taken; the third is never uploaded, so its detection is expected to
        // fail.
        val (anchor, photo, missing) = ImageUploader.fetchUploadAuth(3)
        ImageUploader.uploadBytes(byteArrayOf(9), anchor)
        ImageUploader.uploadBytes(byteArrayOf(8), photo)
        val repo = UploadPhotoRepo()
        val preTaskId = repo.createAnchorTask(anchor.imageId).preTaskId
        // A second anchor task for the same image, while the first pre-task exists, is refused
        // with TutorApiException.
        assertThrows(TutorApiException::class.java) { runBlocking { repo.createAnchorTask(anchor.imageId) } }
        repo.detectImage(preTaskId, listOf(photo.imageId, missing.imageId))
        var images = repo.fetchDetectResult().images!!
        // Polls with no delay until every image's status is finished.
        while (images.any { !it.status.finished }) images = repo.fetchDetectResult().images!!
        assertEquals(listOf(ImageDetectStatus.SUCCESS, ImageDetectStatus.SUCCESS, ImageDetectStatus.FAILED), images.map { it.status })
        repo.resetPhotos(preTaskId)
        // resetPhotos clears the pre-task, so the next result's preTaskId is 0.
        assertEquals(0L, repo.fetchDetectResult().preTaskId)
    }
}
