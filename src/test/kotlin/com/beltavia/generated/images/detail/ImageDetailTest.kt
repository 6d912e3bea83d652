/*
 * Robolectric tests of the image detail page opened from the album. Each test seeds backend album
 * images through AlbumTestSupport and opens ImageDetailFragment inside ReusingActivity with
 * openDetail. It then waits with idleUntil for the "n/total" indicator to settle. Next it swipes,
 * downloads or deletes. Finally it checks the page's text, the backend account and album, the view
 * model's items, and the gallery inserts recorded on the content resolver. setUp must run before
 * openDetail, since it starts a per-test user and the home component.
 */
package com.beltavia.generated.images.detail

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.album.AlbumTestSupport
import app.album.share.ImageListLoader
import app.albumimages.ModelTaskChecker
import app.photos.pumping
import app.ui.dialog.impl.ConfirmDialog
import com.beltavia.activity.ReusingActivity
import com.beltavia.home.HomeInitializer
import com.beltavia.home.images.repo.AlbumImagesRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AlbumRoutes
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.job

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDetailTest {
    /**
     * Read through a getter each time, so it follows whatever application AlbumTestSupport holds
     * for the current test.
     */
    private val app get() = AlbumTestSupport.app
    /**
     * Two named styles: an image's style name is what titleView shows, which lets the swipe test
     * tell which image a page holds.
     */
    private val ink = AlbumRoutes.Style(11, "Ink")
    private val oil = AlbumRoutes.Style(12, "Oil")

    @Before
    fun setUp() {
        // The nanoTime suffix makes each test's user name differ from every other test's;
        // HomeInitializer is run here, before any page is opened.
        AlbumTestSupport.start("detail-user-${System.nanoTime()}")
        AppInitializer.getInstance(app).initializeComponent(HomeInitializer::class.java)
    }

    /** What a tap on an album image does: hand the loaded page over, then open iht://generated/image/detail. */
    private fun openDetail(clickedImageId: String): ImageDetailFragment {
        // Loads the album's first page of 21 images, with no style filter, as the album list does;
        // pumping runs the suspend load here and hands back its page.
        val page = pumping { AlbumImagesRepo().loadAlbumImages(null, 21, emptyList()) }
        val items = page.list!!.toMutableList()
        // The images are cached, and a loader carrying the page's end cursor is set as the
        // delegate, before the fragment is created.
        ImageListLoader.cacheImages(items)
        ModelTaskChecker.delegate = ImageListLoader(items, page.endCursor, emptyList())
        val args = Bundle().apply {
            putString("clicked_image_id", clickedImageId)
            // The count is the loaded page's size, so an album of three images shows the indicator
            // as n/3.
            putInt("total_images_count", items.size)
        }
        val intent = android.content.Intent(app, ReusingActivity::class.java)
            .putExtra("fragment_name", ImageDetailFragment::class.java.name)
            .putExtra("fragment_arguments", args)
        val controller = Robolectric.buildActivity(ReusingActivity::class.java, intent)
        // The theme is set on the activity before setup() creates it, so AppCompat widgets inflate
        // under an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // single() fails the test unless the activity holds exactly one detail fragment.
        return activity.supportFragmentManager.fragments.filterIsInstance<ImageDetailFragment>().single()
    }

    /**
     * Searches the tree depth-first: true as soon as any ImageView under view has a drawable,
     * false when none has.
     */
    private fun imageShown(view: android.view.View): Boolean = when (view) {
        is android.widget.ImageView -> view.drawable != null
        is android.view.ViewGroup -> (0 until view.childCount).any { imageShown(view.getChildAt(it)) }
        else -> false
    }

    @Test
    fun detailOpensOnTheTappedImageAndSwipes() {
        AlbumTestSupport.albumImages(ink, Color.RED)
        // The test expects the album order oil BLUE, oil GREEN, ink RED: newest[1] sits at index
        // 1, so the indicator reads 2/3 and the title Oil.
        val newest = AlbumTestSupport.albumImages(oil, Color.BLUE, Color.GREEN)
        val detail = openDetail(newest[1].image.id)
        // Waiting on the indicator first lets the page finish loading before its text is read.
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "2/3" }
        assertEquals("2/3", detail.binding.indicatorView.text.toString())
        assertEquals("Oil", detail.binding.titleView.text.toString())

        // One step forward reaches index 2, the older Ink image, shown as 3/3.
        detail.binding.imagesContainer.currentItem = detail.binding.imagesContainer.currentItem + 1
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "3/3" }
        assertEquals("3/3", detail.binding.indicatorView.text.toString())
        assertEquals("Ink", detail.binding.titleView.text.toString())
        // the page shows the image from the stand-in
        assertTrue(AlbumTestSupport.idleUntil { imageShown(detail.binding.imagesContainer) })
    }

    @Test
    fun hdDownloadSpendsCoinsAndSavesTheHdImageToTheGallery() {
        // One colour makes one album image, so single() holds and the indicator reads 1/1.
        val image = AlbumTestSupport.albumImages(ink, Color.MAGENTA).single()
        // Five coins cover the download; the assert below expects exactly one HD_PRICE taken off.
        AlbumTestSupport.account.coins = 5
        val detail = openDetail(image.image.id)
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/1" }

        val resolver = detail.requireContext().contentResolver
        // The host has no media provider: the gallery entry's bytes are caught where the entry's stream goes.
        val saved = ByteArrayOutputStream()
        (1..20).forEach { shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it"), saved) }
        detail.binding.downloadBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { testing.latestToast() == "Saved to the album" })

        assertEquals(5 - AlbumRoutes.HD_PRICE, AlbumTestSupport.account.coins)
        // Exactly one gallery insert, named with the share-image prefix.
        val insert = shadowOf(resolver).insertStatements.single()
        assertTrue(insert.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("oda-share-image-"))
        val bytes = saved.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(96, bitmap.width) // the HD copy: twice the 48 px image
        // Besides the saved file, the view model's item is now marked HD.
        assertTrue(detail.viewModel.getAlbumItems().single().isHD())
    }

    @Test
    fun anHdCopyTheServerAlreadyHasIsSavedOnce() {
        val image = AlbumTestSupport.albumImages(ink, Color.YELLOW).single()
        val detail = openDetail(image.image.id)
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/1" }
        // made since the album was loaded
        image.hd = image.image

        val resolver = detail.requireContext().contentResolver
        (1..20).forEach { shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$it"), ByteArrayOutputStream()) }
        detail.binding.downloadBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { testing.latestToast() == "Saved to the album" })
        // the download and every save it started are over
        assertTrue(AlbumTestSupport.idleUntil { detail.viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } && testing.settled(detail) })
        // Counted only after every child job of the view-model scope is over, so a second save
        // still running could not slip past this check.
        assertEquals(1, shadowOf(resolver).insertStatements.size)
    }

    @Test
    fun hdDownloadWithTooFewCoinsFailsAndSpendsNothing() {
        val image = AlbumTestSupport.albumImages(ink, Color.CYAN).single()
        // One coin: the test expects this to be under HD_PRICE, so the download is refused.
        AlbumTestSupport.account.coins = 1
        val detail = openDetail(image.image.id)
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/1" }

        detail.binding.downloadBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { testing.latestToast() == "Download failed" })
        // Nothing spent, no gallery insert, and the item is not turned HD.
        assertEquals(1, AlbumTestSupport.account.coins)
        assertTrue(shadowOf(detail.requireContext().contentResolver).insertStatements.isEmpty())
        assertFalse(detail.viewModel.getAlbumItems().single().isHD())
    }

    @Test
    fun deleteRemovesTheImageFromTheAlbum() {
        val images = AlbumTestSupport.albumImages(ink, Color.RED, Color.BLUE)
        // images[0] is first in the album, hence 1/2.
        val detail = openDetail(images[0].image.id)
        AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/2" }

        detail.binding.deleteBtn.performClick()
        // Assigned inside the wait lambda, which polls until the latest dialog is a ConfirmDialog.
        var dialog: ConfirmDialog? = null
        assertTrue(AlbumTestSupport.idleUntil { dialog = ShadowDialog.getLatestDialog() as? ConfirmDialog; dialog != null })
        dialog!!.binding.positiveBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { testing.latestToast() == "Deleted" })

        // The image is gone both from the backend album and from the view model, leaving images[1]
        // alone and the indicator at 1/1.
        assertFalse(AlbumRoutes.album.any { it.image.id == images[0].image.id })
        assertEquals(listOf(images[1].image.id), detail.viewModel.getAlbumItems().map { it.image?.imageId })
        assertEquals("1/1", detail.binding.indicatorView.text.toString())
    }
}
