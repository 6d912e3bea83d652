package com.beltavia.home.images

import android.graphics.Color
import app.album.AlbumTestSupport
import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.home.HomeActivity
import com.beltavia.home.home.HomeFragment
import com.beltavia.home.home.HomeSubType
import com.beltavia.pixpi.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.AlbumRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumImagesTest {
    private val ink = AlbumRoutes.Style(21, "Ink")

    /** The me tab of the home page shows the stand-in's album a page (21) at a time; scrolling down loads the rest. */
    @Test
    fun meTabListsTheAlbumPageByPage() {
        val account = AlbumTestSupport.start("album-user-${System.nanoTime()}")
        val images = AlbumTestSupport.albumImages(ink, *IntArray(25) { Color.rgb(10 * it, 0, 255 - 10 * it) })
        File(AlbumTestSupport.app.filesDir, "datastore/userInfo").apply { parentFile!!.mkdirs() }.outputStream().use {
            Account.UserInfo.newBuilder().setUserId(account.id).setIsModelCreated(true).build().writeTo(it)
        }
        val home = StartCommand().startApp() as HomeActivity
        val homeFragment = home.supportFragmentManager.fragments.single() as HomeFragment
        assertTrue(AlbumTestSupport.idleUntil { homeFragment.binding.meTabIndicator.isShown })
        homeFragment.binding.meTabIndicator.performClick()
        val album = homeFragment.childFragmentManager.findFragmentByTag(HomeSubType.ALBUM_IMAGES.fragmentTag) as AlbumImagesFragment
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 21 })
        assertTrue(album.binding.tasksContainer.isShown)
        assertEquals(images.take(21).map { it.image.id }, album.imagesAdapter.currentList.map { it.image?.imageId })

        val list = album.binding.tasksContainer
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 25 })
        assertEquals(images.map { it.image.id }, album.imagesAdapter.currentList.map { it.image?.imageId })
    }
}
