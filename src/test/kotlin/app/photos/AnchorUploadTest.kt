/*
 * Drives AnchorViewModel through an anchor upload against the backend that PhotosTestSupport.start
 * brings up. Each test logs in its own user and reads the result back from BackendStandIn.state
 * and PhotosRoutes.tasks. Uploads run inside pumping, so the main looper turns while the view
 * model works. The successful paths poll pageState every 100 ms, and the refused path joins the
 * job that uploadImage returns.
 */
package app.photos

import app.anchor.photo.AnchorItem
import app.anchor.photo.AnchorState
import app.anchor.photo.AnchorViewModel
import app.anchor.photo.PageEffect
import app.image.upload2.ClearStoreAction
import com.beltavia.select.photos.image.ImageInvalidType
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import stubs.backend.PhotosRoutes
import java.io.File

/** The anchor photo: face check, upload to the signed URL, anchor pre-task, detection polling, beauty image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnchorUploadTest {

    /**
     * The launched job is not joined: the test goes on at once while clearStore runs in
     * GlobalScope on Dispatchers.IO.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Before
    fun startStore() {
        // What UploadPhotosInitializer starts: the collector every store read waits on.
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(RuntimeEnvironment.getApplication()).clearStore() }
    }

    /**
     * Finds the backend account whose thirdToken is the name given to PhotosTestSupport.start;
     * first throws, failing the test, when no account logged in under that name.
     */
    private fun account(user: String = "anchor-user") = BackendStandIn.state.accounts.values.first { it.thirdToken == user }

    @Test
    fun photoWithFaceIsUploadedDetectedAndBeautified() {
        PhotosTestSupport.start("anchor-user")
        val viewModel = AnchorViewModel(0, AnchorItem())
        val state = pumping {
            viewModel.uploadImage(TestPhotos.save(TestPhotos.oneFace(), "anchor"), true)
            // Once the loop ends the cast below cannot fail; a run that never reaches SuccessState
            // ends at pumping's time limit.
            while (viewModel.pageState.value !is AnchorState.SuccessState) kotlinx.coroutines.delay(100)
            viewModel.pageState.value as AnchorState.SuccessState
        }
        val task = PhotosRoutes.tasks[account().id]!!
        assertEquals(task.id, state.preTaskId)
        val anchor = task.images.first()
        assertEquals("success", anchor.status)
        // Non-null bytes show the photo itself reached the server's image store, not only that a
        // task was made.
        assertNotNull(BackendStandIn.state.images[anchor.imageId]!!.bytes)
        assertTrue(File(viewModel.anchorItem.value.beautyUri!!).length() > 0)
    }

    @Test
    fun photoWithoutFaceIsRefusedWithItsMessage() {
        PhotosTestSupport.start("anchor-user")
        val viewModel = AnchorViewModel(0, AnchorItem())
        val effect = pumping {
            // Joining the job is enough here: the refusal is settled when the job ends, so
            // uploadState is read without polling.
            viewModel.uploadImage(TestPhotos.save(TestPhotos.landscape(), "no-face"), true).join()
            viewModel.uploadState.value
        }
        assertEquals(ImageInvalidType.NO_FACE.errMsg(), (effect as PageEffect.ShowMessage).message)
        assertTrue(viewModel.anchorItem.value.invalid)
        // No pre-task exists for the account, so the failed face check stopped the flow before the
        // pre-task was created.
        assertNull(PhotosRoutes.tasks[account().id])
    }

    /** The beauty image is gone when the app comes for it: the anchor keeps the photo as it was taken. */
    @Test
    fun aBeautyImageThatCantBeFetchedLeavesTheTakenPhoto() {
        PhotosTestSupport.start("beauty-user")
        // When a request URL is the fetch of the task's beauty image at /oss/<id>?, that image is
        // removed from the backend's images as the request goes out. The safe calls do nothing
        // until the task and its beautyImageId exist.
        app.net.retry.RequestLogger.logger = object : testing.BackendNetworkConfig() {
            override fun onRequest(tag: String, requestUrl: String) {
                PhotosRoutes.tasks[account("beauty-user").id]?.images?.first()?.beautyImageId
                    ?.takeIf { requestUrl.contains("/oss/$it?") }?.let { BackendStandIn.state.images.remove(it) }
            }
        }
        val viewModel = AnchorViewModel(0, AnchorItem())
        val photo = TestPhotos.save(TestPhotos.oneFace(), "anchor")
        pumping {
            viewModel.uploadImage(photo, true)
            while (viewModel.pageState.value !is AnchorState.SuccessState) kotlinx.coroutines.delay(100)
        }
        // With the beauty image gone, beautyUri keeps the path of the saved photo.
        assertEquals(photo.path, viewModel.anchorItem.value.beautyUri)
    }
}
