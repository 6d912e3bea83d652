package com.beltavia.share.china

import android.app.Activity
import app.album.AlbumTestSupport
import app.common.paging.BundleService
import app.common.paging.ServiceLocator
import testing.pumping
import com.beltavia.third.party.china.ThirdPartyEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.wechat.WechatApp

@RunWith(RobolectricTestRunner::class)
class MiniProgramShareTest {
    private val app get() = AlbumTestSupport.app

    /** What the web page's shareMiniProgram call does: the app's bundle service (the China share initializer's), then the route. */
    @Test
    fun miniProgramShareReachesWechatWithThePagePath() {
        AlbumTestSupport.start("mini-program-user")
        WechatApp.install(app)
        val bundle = pumping { ServiceLocator.resolve(BundleService::class.java).fetchBundle("share") }!!
        val screen = AlbumTestSupport.open("iht://wechat/share/mini/program", ThirdPartyEntryActivity::class.java, bundle)
        val activity = screen.get()
        AlbumTestSupport.idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }

        val req = SendMessageToWX.Req().apply { fromBundle(shadowOf(app).peekNextStartedActivity().extras) }
        val program = req.message.mediaObject as WXMiniProgramObject
        // the SDK sends the page as WeChat takes it, with ".html"
        assertEquals("/pages/index/index.html?from=share", program.path)
        assertEquals(bundle.getString("share_desc"), req.message.title)
        assertTrue(req.message.thumbData.isNotEmpty())

        // WeChat comes in front of the share screen and answers done; the screen comes back with the answer and closes.
        assertTrue(WechatApp.answer(app, screen))
        assertTrue(AlbumTestSupport.idleUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
