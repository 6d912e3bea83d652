package com.beltavia.pixpi

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.context.AppContextHolder
import app.router.Router
import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.business.webview.IhtBrowserFragment
import com.beltavia.home.HomeActivity
import com.beltavia.home.home.HomeFragment
import com.beltavia.home.home.HomeSubType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * A returning user (what the last run left in the user store: logged in, model created) starts
     * the app from its launcher icon: splash, then the home page with its three tabs, and a tab tap
     * shows that tab's page.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun launcherReachesHomeWithItsThreeTabs() {
        // on disk before the process starts (the app's data dir, as Robolectric names it)
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("art.pixpi.emojiu-dataDir").toFile()
        File(dataDir, "files/datastore/userInfo").apply { parentFile!!.mkdirs() }.outputStream().use {
            Account.UserInfo.newBuilder().setUserId(7).setIsModelCreated(true).build().writeTo(it)
        }
        val app = RuntimeEnvironment.getApplication()
        assertEquals(dataDir, app.dataDir)
        val home = StartCommand().startApp()
        assertTrue(home is HomeActivity)
        val fragment = (home as HomeActivity).supportFragmentManager.fragments.single() as HomeFragment
        waitFor { fragment.binding.tabViews.visibility == View.VISIBLE }
        val tabs = listOf(fragment.binding.defaultTabIndicator, fragment.binding.meTabIndicator, fragment.binding.coinRedeemIndicator)
        tabs.forEach { assertTrue(it.isShown) }
        assertEquals(app.getString(art.pixpi.emojiu.R.string.iht_me_tab_name), (tabs[1] as TextView).text.toString())
        assertTrue(fragment.binding.defaultTabContainer.isShown)

        tabs[2].performClick()
        idle()
        assertTrue(fragment.binding.coinRedeemTabContainer.isShown)
        assertTrue(!fragment.binding.defaultTabContainer.isShown && tabs[2].isSelected && !tabs[0].isSelected)
        val page = fragment.childFragmentManager.findFragmentByTag(HomeSubType.COIN_REDEEM.fragmentTag)
        assertTrue(page is IhtBrowserFragment && page.isResumed)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) = assertTrue(testing.pumpUntil(60_000, condition))

    @Test
    fun unknownRouteReturnsNull() {
        val app = RuntimeEnvironment.getApplication()
        // What IHTApplication.onCreate sets first; the in-house build toasts the unknown route.
        AppContextHolder.instance = app
        assertNull(Router.buildIntent(app, "iht://no/such/page", 0, null))
    }
}
