package app.photos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import app.image.upload2.ClearStoreAction
import app.upload.photos.ViewIds
import com.airbnb.lottie.LottieCompositionFactory
import com.beltavia.select.photos.main.UploadPhotosActivity
import com.beltavia.select.photos.main.UploadPhotosFragment
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photos.detect.action.DetectAction
import stubs.backend.BackendStandIn
import stubs.backend.PhotosRoutes
import java.io.File

/** The upload-photos page: its anchor section takes a photo with the camera, and the anchor is checked, uploaded and detected. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadPhotosPageTest {

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun takenAnchorPhotoIsUploadedAndGetsItsPreTask() {
        PhotosTestSupport.start("page-user")
        val app = RuntimeEnvironment.getApplication()
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(app).clearStore() }
        // The build packs no assets yet: the beauty animation's own file is put in Lottie's cache.
        LottieCompositionFactory.fromJsonStringSync(File("src/main/assets/lottie/beauty/data.json").readText(), "asset_lottie/beauty/data.json")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val intent = Intent(app, UploadPhotosActivity::class.java).putExtra("fragment_name", UploadPhotosFragment::class.java.name)
        val activity = Robolectric.buildActivity(UploadPhotosActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UploadPhotosFragment>().single()
        // No pre-task on the server yet: the detection state loads and the anchor section shows.
        pumping { while (fragment.viewModel.uiState.value !is DetectAction.AnchorSelected) kotlinx.coroutines.delay(50) }
        // A phone has been up for more than the buttons' one-second click throttle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val takePhotos = activity.findViewById<View>(ViewIds.takePhotosBtn)
        assertTrue(takePhotos.isShown)

        takePhotos.performClick()
        pumping { while (shadowOf(activity).peekNextStartedActivityForResult() == null) kotlinx.coroutines.delay(50) }
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes its photo where the page asked, then answers.
        TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95,
            File(app_cacheDir(), "anchor_photo.jpg").outputStream())
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)

        val account = BackendStandIn.state.accounts.values.first { it.thirdToken == "page-user" }
        val preTaskId = pumping {
            while (fragment.viewModel.remainingTime <= 0L) kotlinx.coroutines.delay(100)
            fragment.viewModel.remainingTime
        }
        val task = PhotosRoutes.tasks[account.id]!!
        assertEquals(task.id, preTaskId)
        assertEquals("success", task.images.single().status)
        assertNotNull(BackendStandIn.state.images[task.images.single().imageId]!!.bytes)
    }

    private fun app_cacheDir() = app.context.CacheDirUtils.cacheDir
}
