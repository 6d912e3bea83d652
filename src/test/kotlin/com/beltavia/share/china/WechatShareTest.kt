/*
 * Checks the WeChat image share. shareImage writes the given PNG bytes to the cache, starts
 * ThirdPartyEntryActivity with the fragment named in its extras and the file path as argument, and
 * returns the controller. With WechatApp installed, the test reads the request sent to the
 * com.tencent.mm package, checks its scene and image bytes, lets WechatApp answer, and expects the
 * screen to finish with RESULT_OK. Without it, a toast with the not-installed text shows and
 * nothing reaches WeChat.
 */
package com.beltavia.share.china

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.album.AlbumTestSupport
import app.share.miniprogram.MiniProgramStringIds
import app.tutor.res.IdRes
import com.beltavia.third.party.china.ThirdPartyEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.wechat.WechatApp
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WechatShareTest {
    private val app get() = AlbumTestSupport.app

    @Before
    fun setUp() {
        AlbumTestSupport.start("wechat-share-user")
    }

    /**
     * Returns the controller rather than the activity so that WechatApp.answer can pause, stop and
     * bring back this same screen.
     */
    private fun shareImage(bytes: ByteArray): ActivityController<ThirdPartyEntryActivity> {
        // The file name is fixed, so each call overwrites the bytes of the one before.
        val file = File(app.cacheDir, "shareContent.png").apply { writeBytes(bytes) }
        // What iht://wechat/share/image opens (ChinaShareInitializer's route).
        val intent = Intent(app, ThirdPartyEntryActivity::class.java)
            .putExtra("fragment_name", "com.beltavia.share.china.wechat.WechatShareImageFragment")
            .putExtra("fragment_arguments", Bundle().apply { putString("share_image_local_path", file.absolutePath) })
        return Robolectric.buildActivity(ThirdPartyEntryActivity::class.java, intent).setup()
    }

    @Test
    fun imageShareReachesWechatWithTheImageBytes() {
        // Installs the package and starts tracking live activities, which answer needs later to
        // bring the screen back.
        WechatApp.install(app)
        val bytes = AlbumTestSupport.png(Color.GREEN)
        val screen = shareImage(bytes)
        val activity = screen.get()
        // peek leaves the intent queued, so it can be read below and then taken by
        // WechatApp.answer.
        AlbumTestSupport.idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        val request = shadowOf(app).peekNextStartedActivity()
        assertEquals("com.tencent.mm", request.component?.packageName)
        val req = SendMessageToWX.Req().apply { fromBundle(request.extras) }
        // The image goes to a single chat, the session scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        val image = req.message.mediaObject as WXImageObject
        // The SDK passes a file path rather than bytes; reading that file must give back exactly
        // the PNG that shareImage wrote.
        assertArrayEquals(bytes, File(image.imagePath).readBytes())

        // WeChat comes in front of the share screen and answers done; the screen comes back with the answer and closes.
        assertTrue(WechatApp.answer(app, screen))
        assertTrue(AlbumTestSupport.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun withoutWechatTheNotInstalledMessageShows() {
        WechatApp.uninstall(app)
        val activity = shareImage(AlbumTestSupport.png(Color.GREEN)).get()
        // The wait's result is not asserted here; the next line checks that the screen finished.
        AlbumTestSupport.idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(IdRes.toastText).text.toString()
        assertEquals(app.getString(MiniProgramStringIds.iht_wechat_not_installed), toast)
        // Other started activities may remain queued; only one aimed at the WeChat package would
        // fail this check.
        assertEquals(null, shadowOf(app).peekNextStartedActivity()?.takeIf { it.component?.packageName == "com.tencent.mm" })
    }
}
