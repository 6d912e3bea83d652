/*
 * Calls ImageDetector.checkImage directly on photos drawn by TestPhotos and checks the
 * DetectionResult, or the refusal type, each one gets.
 */
package app.photos

import app.image.upload2.DetectionResult
import app.image.upload2.ImageDecodeTask
import app.image.upload2.ImageDetector
import app.common.model.MediaImage
import com.beltavia.select.photos.image.ImageInvalidType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceCheckTest {

    @Before
    fun setUp() {
        app.context.AppContextHolder.instance = RuntimeEnvironment.getApplication()
    }

    /**
     * Decodes the saved file with ImageDecodeTask and runs the check inside pumping; decode()!!
     * fails the test if decoding returns null.
     */
    private fun check(image: MediaImage): DetectionResult = pumping {
        ImageDetector.checkImage(image, ImageDecodeTask(image).decode()!!)
    }

    /**
     * Throws ClassCastException, failing the test, when the result is not InvalidImage.
     */
    private fun invalidType(result: DetectionResult) = (result as DetectionResult.InvalidImage).type

    @Test
    fun photoWithOneFacePassesAndOneWithoutFaceIsRefused() {
        assertSame(DetectionResult.Valid, check(TestPhotos.save(TestPhotos.oneFace(), "face")))
        assertEquals(ImageInvalidType.NO_FACE, invalidType(check(TestPhotos.save(TestPhotos.landscape(), "landscape"))))
    }

    @Test
    fun twoFacesAndSmallPhotosAreRefused() {
        assertEquals(ImageInvalidType.TOO_MORE_FACE, invalidType(check(TestPhotos.save(TestPhotos.twoFaces(), "two"))))
        // The same one-face drawing scaled from 960 by 720 down to 400 by 300, so size is what
        // differs from the passing photo.
        assertEquals(ImageInvalidType.SIZE_TOO_SMALL, invalidType(check(TestPhotos.save(TestPhotos.oneFace(400, 300), "small"))))
    }
}
