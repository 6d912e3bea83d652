package app.imagedetail.guide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.album.AlbumTestSupport
import app.album.share.ImageListLoader
import app.albumimages.ModelTaskChecker
import app.imagedetail.res.ImageDetailViewIds
import testing.pumping
import app.state.AppStateStore
import com.beltavia.activity.ReusingActivity
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.generated.images.china.ShareEmojiGuideFragment
import com.beltavia.generated.images.detail.ImageDetailFragment
import com.beltavia.home.images.repo.AlbumImagesRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.AlbumRoutes

@RunWith(RobolectricTestRunner::class)
class EmojiShareGuideTest {
    private val app get() = AlbumTestSupport.app

    /** The detail page of the album's first image, as a tap in the album opens it. */
    private fun openDetail(): ReusingActivity {
        val page = pumping { AlbumImagesRepo().loadAlbumImages(null, 21, emptyList()) }
        val items = page.list!!.toMutableList()
        ImageListLoader.cacheImages(items)
        ModelTaskChecker.delegate = ImageListLoader(items, page.endCursor, emptyList())
        val args = Bundle().apply {
            putString("clicked_image_id", items[0].image!!.imageId)
            putInt("total_images_count", items.size)
        }
        val intent = Intent(app, ReusingActivity::class.java)
            .putExtra("fragment_name", ImageDetailFragment::class.java.name)
            .putExtra("fragment_arguments", args)
        val controller = Robolectric.buildActivity(ReusingActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun guideEntry(activity: ReusingActivity): View? =
        activity.window.decorView.findViewById<View>(ImageDetailViewIds.shareEmojiDescView)?.parent as View?

    /** The guide route that the detail page started, if any. */
    private fun startedGuide(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.getStringExtra("fragment_name") == ShareEmojiGuideFragment::class.java.name }

    @Test
    fun emojiGuideOpensOnceAndItsEntryClosesForGood() {
        AlbumTestSupport.start("emoji-guide-user")
        AlbumTestSupport.albumImages(AlbumRoutes.Style(21, "Emoji", "emoji"), Color.YELLOW)

        // first emoji page: the entry shows and the guide opens by itself, in the translucent activity
        val first = openDetail()
        assertTrue(AlbumTestSupport.idleUntil { guideEntry(first)?.visibility == View.VISIBLE })
        val guide = startedGuide()!!
        assertEquals(TranslucentReusingActivity::class.java.name, guide.component!!.className)
        val guideActivity = Robolectric.buildActivity(TranslucentReusingActivity::class.java, guide).setup().get()
        guideActivity.window.decorView.findViewById<View>(ImageDetailViewIds.closeBtn).performClick()
        assertTrue(AlbumTestSupport.idleUntil { guideActivity.isFinishing })

        // a tap on the entry opens the guide again; its close button hides the entry
        guideEntry(first)!!.performClick()
        assertTrue(startedGuide() != null)
        guideEntry(first)!!.findViewById<View>(ImageDetailViewIds.closeBtn).performClick()
        assertEquals(View.GONE, guideEntry(first)!!.visibility)
        val closed = booleanPreferencesKey("disable_share_emoji_guide_entry")
        assertTrue(AlbumTestSupport.idleUntil { pumping { AppStateStore.readPreference(closed) } == true })

        // later emoji pages show neither the entry nor the guide
        val second = openDetail()
        // its guide step has read the closed entry's flag: only the page's action collector runs on
        assertTrue(AlbumTestSupport.idleUntil { testing.settled(second.supportFragmentManager.fragments.single(), running = 1) })
        assertNull(guideEntry(second)?.takeIf { it.visibility == View.VISIBLE })
        assertNull(startedGuide())
    }
}
