/*
 * Follows the avatar change end to end: the popup opened from the home page starts the photo
 * picker for a result, the picked photo goes on to the clip page, and its confirm button clips the
 * photo and uploads it. Results between activities are handed back by hand through follow and
 * receiveResult. The test first sets up the gallery content provider, its read permission, the
 * photo bytes and the cropper's texture size. It then checks the uploaded public image, the
 * account's avatar URL and the session.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import app.common.model.MediaImage
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.select.photos.picker.ImagePickerFragment
import app.photos.TestMediaProvider
import app.photos.TestPhotos
import app.profile.ViewIds
import app.router.Router
import app.upload.photos.ViewIds as PickerIds
import com.beltavia.profile.ProfileInitializer
import com.beltavia.profile.avatar.ClipAvatarFragment
import com.beltavia.activity.TranslucentReusingActivity
import com.canhub.cropper.BitmapUtils
import com.canhub.cropper.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import permission.PermissionGroup
import stubs.backend.BackendStandIn
import java.io.File

/**
 * Native graphics make bitmaps real, so the cropper produces an actual JPEG to upload.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyAvatarTest {

    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    /** The activity that [from] started for a result, built and shown as the system would. */
    private fun follow(from: Activity): Pair<Intent, Activity> {
        assertTrue(AccountTestSupport.pumpUntil { shadowOf(from).peekNextStartedActivityForResult() != null })
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The intent is returned as well, so the caller can check its fragment name and pass it on
        // to receiveResult.
        return intent to Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aPickedPhotoIsClippedUploadedAndBecomesTheAvatar() {
        val session = AccountTestSupport.start()
        val account = AccountTestSupport.login(session, "avatar-user-" + System.nanoTime())
        val app = AccountTestSupport.app
        // ProfileInitializer is run by hand through androidx.startup before any profile page
        // opens.
        AppInitializer.getInstance(app).initializeComponent(ProfileInitializer::class.java)
        // as UploadPhotosInitializer registers the photo picker
        Router.register("iht://photos/picker", ImagePickerFragment::class.java.name, TranslucentReusingActivity::class.java)
        // The gallery holds two photos (the first is the face photo) and the app may read it.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        // Grants every permission in the LoadGallery group, so the picker can list the gallery.
        shadowOf(app).grantPermissions(*PermissionGroup.LoadGallery.permissions())
        val photo = TestPhotos.save(TestPhotos.oneFace(), "avatar")
        // Reads of the uri built from MediaImage with id 3 return the bytes of the saved face
        // photo.
        shadowOf(app.contentResolver).registerInputStreamSupplier(MediaImage(3, "c.jpg", "", 0, 0).uri) { File(photo.path).inputStream() }
        // No GPU here: the cropper's texture-size query gets the answer a phone's GL driver gives.
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        // The popup opened from the home page's avatar, as iht://modify/avtar
        val popup = Router.buildIntent(app, "iht://modify/avtar", 0, null)!!
        val popupActivity = Robolectric.buildActivity(Class.forName(popup.component!!.className) as Class<Activity>, popup).setup().get()
        popupActivity.findViewById<View>(ViewIds.selectPhotos).performClick()

        // The photo picker lists the gallery's two photos; a tap picks the first, Continue answers with it.
        val (picker, pickerActivity) = follow(popupActivity)
        assertEquals(ImagePickerFragment::class.java.name, picker.getStringExtra("fragment_name"))
        val images = pickerActivity.findViewById<RecyclerView>(PickerIds.imagesListView)
        // A holder at position 1 means both gallery photos are listed.
        assertTrue(AccountTestSupport.pumpUntil { images.findViewHolderForAdapterPosition(1) != null })
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val continueBtn = pickerActivity.findViewById<View>(PickerIds.continueBtn)
        // Continue may still be disabled right after the tap, so the test waits for it before
        // clicking.
        assertTrue(AccountTestSupport.pumpUntil { continueBtn.isEnabled })
        continueBtn.performClick()
        assertTrue(AccountTestSupport.pumpUntil { pickerActivity.isFinishing })
        // Hands the picker's result to the popup, which then starts the clip page.
        shadowOf(popupActivity).receiveResult(picker, shadowOf(pickerActivity).resultCode, shadowOf(pickerActivity).resultIntent)

        // The clip page shows the photo; its confirm button clips and uploads it.
        val (clip, clipActivity) = follow(popupActivity)
        assertEquals(ClipAvatarFragment::class.java.name, clip.getStringExtra("fragment_name"))
        val cropView = clipActivity.findViewById<CropImageView>(ViewIds.cropImageView)
        // A non-null cropped image means the photo has loaded into the cropper.
        assertTrue(AccountTestSupport.pumpUntil { cropView.getCroppedImage() != null })
        clipActivity.findViewById<View>(ViewIds.cropView).performClick()
        assertTrue(AccountTestSupport.pumpUntil { clipActivity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(clipActivity).resultCode)

        // single also asserts that exactly one public image belongs to the account.
        val avatar = BackendStandIn.state.images.values.single { it.ownerId == account.id && it.public }
        assertTrue("the stand-in holds the clipped JPEG", avatar.bytes!!.size > 100)
        // The account's avatar is the public URL of that image, and the session reports the same
        // value.
        assertEquals(BackendStandIn.state.publicUrl(avatar), account.avatar)
        assertEquals(account.avatar, AccountTestSupport.pumping { session.getAvatar() })
        // The popup closes with the clip page's result.
        shadowOf(popupActivity).receiveResult(clip, Activity.RESULT_OK, null)
        assertTrue(AccountTestSupport.pumpUntil { popupActivity.isFinishing })
    }
}
