package com.beltavia.share

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.startup.AppInitializer
import app.album.AlbumTestSupport
import app.common.paging.ServiceLocator
import app.common.paging.TokenService
import app.photos.pumping
import app.context.CacheDirUtils
import app.share.TextSourceRegistry
import app.share.databinding.ShareImagesFragmentBinding
import app.share.miniprogram.ShareImageLoader
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.share.image.ShareImagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.AlbumRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareImagesTest {
    /**
     * A getter, so each use reads the application that AlbumTestSupport holds at that moment,
     * after start has run in setUp.
     */
    private val app get() = AlbumTestSupport.app

    @Before
    fun setUp() {
        AlbumTestSupport.start("share-user")
        AppInitializer.getInstance(app).initializeComponent(ShareInitializer::class.java)
        // What the Application installs for the share page.
        TextSourceRegistry.source = ShareImageLoader()
    }

    @Test
    fun sharingPickedImagesRecordsTheShareAndHandsTheCardToTheSystemShare() {
        // Two images, one red and one blue, under style 7 "Ink"; this count of 2 is checked
        // against the rendered children later.
        val images = AlbumTestSupport.albumImages(AlbumRoutes.Style(7, "Ink"), Color.RED, Color.BLUE)

        // The share record that the mini-program share carries (TokenService from ShareInitializer).
        val ids = images.map { it.image.id }
        // pumping runs the fetch to completion here; the token it returns must equal the one the
        // backend stored for this account.
        val sharerToken = pumping { ServiceLocator.resolve(TokenService::class.java).fetchToken(ids) }
        // single fails if this account has no share record or more than one, so the fetch is
        // expected to create exactly one.
        val record = AlbumRoutes.shareRecords.single { it.ownerId == AlbumTestSupport.account.id }
        assertEquals(record.sharerToken, sharerToken)
        assertEquals(ids, record.imageIds)

        val args = Bundle().apply {
            putStringArray("share_image_uris", images.map { AlbumTestSupport.url(it) }.toTypedArray())
            // A coin count above zero; the reward description is expected to be visible once the
            // card shows.
            putInt("share_reward_coin_count", 3)
        }
        val activity = AlbumTestSupport.open("iht://share/images", TranslucentReusingActivity::class.java, args).get()
        // single again fails the test if there is no ShareImagesFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShareImagesFragment>().single()
        val binding: ShareImagesFragmentBinding = fragment.shareBinding
        // The card shows once both images and the QR code (from /share/info) are in.
        assertTrue(AlbumTestSupport.idleUntil { binding.contentViewGroup.visibility == View.VISIBLE })
        // One child per passed URL, so 2 here.
        assertEquals(2, binding.imagesContainer.childCount)
        assertNotNull(binding.qrCodeImage.drawable)
        assertEquals(View.VISIBLE, fragment.shareBinding.rewardDescView.visibility)

        binding.shareBtn.performClick()
        var chooser: Intent? = null
        // The chooser may start only after more idling, so the lambda polls nextStartedActivity,
        // which also takes the intent off the queue.
        assertTrue(AlbumTestSupport.idleUntil { chooser = shadowOf(app).nextStartedActivity; chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is a content URI, as a content provider hands out, not a plain file path.
        assertEquals("content", stream.scheme)
        // The provider's file (reading it through the resolver needs a file descriptor the host lacks).
        assertEquals("shareContent.jpg", stream.lastPathSegment)
        val bytes = java.io.File(CacheDirUtils.cacheDir, "shareContent.jpg").readBytes()
        val card = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The saved card is exactly as wide, in pixels, as the laid-out content container.
        assertEquals(binding.contentContainer.width, card.width)
    }
}
