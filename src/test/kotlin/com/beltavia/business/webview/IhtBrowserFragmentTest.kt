/*
 * Exercises the in-app browser under Robolectric. open() routes a URL through Router from a plain
 * FragmentActivity, then builds and sets up the ReusingActivity named by the started intent;
 * browser() finds the IhtBrowserView inside it. Tests read the shadow WebView's last loaded URL,
 * JavaScript interfaces and clients, and call bridge methods with Base64 JSON. answer() decodes
 * the javascript: replies into "callback text". setUp fills the context and cookie holders and
 * runs IhtWebviewInitializer before each test. Most bridge calls are followed by idle() so
 * main-looper work they post has run before the checks.
 */
package com.beltavia.business.webview

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import app.context.AppContextHolder
import app.cookie.PersistentCookieStore
import app.net.http.cookie.store.CookieHolder
import app.res.ids2.CommonViewIds
import app.router.Router
import app.tutor.res.IdRes
import app.bridge.share.MiniProgramShareApi
import app.common.paging.BundleService
import app.config.DomainViewModel
import app.config.UrlConfig
import app.common.paging.ServiceLocator
import app.webview.bridge.bean.WebBridge
import com.beltavia.activity.ReusingActivity
import com.beltavia.common.webview.browser.IhtBrowserView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class IhtBrowserFragmentTest {

    /**
     * A getter, so every use reads the application of the current test rather than one held from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // What the Application does at start: context and cookie holders (IHTChinaApplication installs the bridge factory).
        AppContextHolder.instance = app
        CookieHolder.instance = CookieHolder(PersistentCookieStore(app))
        // Runs the initializer through AndroidX Startup, as the app would at start.
        AppInitializer.getInstance(app).initializeComponent(IhtWebviewInitializer::class.java)
    }

    /** Opens a web address the way the app does: Router turns it into iht://webview in a ReusingActivity. */
    private fun open(url: String, arguments: android.os.Bundle? = null): ActivityController<ReusingActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.startActivity(host, url, arguments = arguments)
        // Router only starts an activity on the host. The recorded intent is taken and replayed
        // into a built ReusingActivity, because Robolectric does not launch it.
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(ReusingActivity::class.java, intent)
        // The theme is set before setup() creates the views, since AppCompat layouts need an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup()
    }

    private fun browser(c: ActivityController<ReusingActivity>) =
        c.get().window.decorView.findViewById<IhtBrowserView>(CommonViewIds.browserView)

    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    /**
     * Returns the callback name and the decoded argument text joined by one space, for example
     * "onCopied [null]".
     */
    private fun answer(url: String): String {
        val m = Regex("""javascript:window\.(\w+)\("([^"]*)"\)""").matchEntire(url.trim())!!
        return m.groupValues[1] + " " + String(Base64.decode(m.groupValues[2], Base64.DEFAULT))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun webAddressOpensTheWebPageWithParamsAndUserAgent() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        val loaded = Uri.parse(shadowOf(view).lastLoadedUrl)
        assertEquals("/h5/emojiu/invitation", loaded.path)
        // _productId must be present and non-empty; the other query parameters are only checked
        // for presence.
        assertTrue(loaded.getQueryParameter("_productId")!!.isNotEmpty())
        assertTrue(loaded.getQueryParameterNames().containsAll(listOf("_deviceId", "_statusBarHeight", "version", "lang")))
        assertTrue(view.settings.userAgentString.contains("EmojiU.Pixpi"))
        // The bridge is exposed to the page under the name CommonWebView.
        assertTrue(shadowOf(view).getJavascriptInterface("CommonWebView") is WebBridge)
    }

    @Test
    fun commonWebViewCallsReachTheirHandlers() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        val bridge = shadowOf(view).getJavascriptInterface("CommonWebView") as WebBridge

        bridge.toast(b64("""{"arguments":[{"message":"Invite sent"}]}"""))
        idle()
        // The toast uses a custom view, so its text is read from the toastText view.
        assertEquals("Invite sent", ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(IdRes.toastText).text.toString())

        bridge.copyToClipboard(b64("""{"arguments":[{"text":"INV7"}],"callback":"onCopied"}"""))
        idle()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("INV7", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A successful copy answers the callback with "[null]".
        assertEquals("onCopied [null]", answer(shadowOf(view).lastLoadedUrl))

        bridge.setOnVisibilityChange(b64("""{"arguments":[{}],"callback":"onVisible"}"""))
        idle()
        // Pausing the activity fires the visibility callback with visible false, after a leading
        // null.
        c.pause()
        idle()
        assertEquals("""onVisible [null,{"visible":false}]""", answer(shadowOf(view).lastLoadedUrl))
        // Resumed again so later bridge calls run on an active activity.
        c.resume()

        bridge.openWebView(b64("""{"arguments":[{"url":"https://www.app-online.example/other"}]}"""))
        idle()
        val next = shadowOf(c.get()).nextStartedActivity
        // openWebView starts another activity that hosts IhtBrowserFragment.
        assertEquals(IhtBrowserFragment::class.java.name, next.getStringExtra("fragment_name"))

        bridge.closeWebView(b64("""{"arguments":[{}]}"""))
        idle()
        // closeWebView finishes the hosting activity.
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun failedCopyAnswersCode2800() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        // Removes the clipboard service from the activity's base context, so the copy handler has
        // no clipboard to use.
        Shadow.extract<ShadowContextImpl>(c.get().baseContext).setSystemService(Context.CLIPBOARD_SERVICE, null)
        val bridge = shadowOf(view).getJavascriptInterface("CommonWebView") as WebBridge

        bridge.copyToClipboard(b64("""{"arguments":[{"text":"INV7"}],"callback":"onCopied"}"""))
        idle()

        // With no clipboard, the callback gets the code 2800 instead of null.
        assertEquals("onCopied [2800]", answer(shadowOf(view).lastLoadedUrl))
    }

    @Test
    fun loadFailureShowsRetryAndRetryReloads() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        val client = shadowOf(view).webViewClient
        client.onPageStarted(view, "https://www.app-online.example/x", null)
        // The error arrives between page start and page finish, the order a WebView reports it in;
        // the retry view is checked after the finish.
        client.onReceivedError(view, -2, "host lookup", "https://www.app-online.example/x")
        client.onPageFinished(view, "https://www.app-online.example/x")
        val retry = c.get().window.decorView.findViewById<View>(IdRes.retryView)
        assertEquals(View.VISIBLE, retry.visibility)

        retry.performClick()
        // Retry loads the URL that failed again.
        assertEquals("https://www.app-online.example/x", shadowOf(view).lastLoadedUrl)
    }

    @Test
    fun ihtLinkInAPageOpensThatRoute() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse("iht://webview?webUrl=https%3A%2F%2Fwww.app-online.example%2Fy")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the WebView does not load the link itself; a new browser activity is started
        // for the route instead.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
        val next: Intent = shadowOf(c.get()).nextStartedActivity
        assertEquals(IhtBrowserFragment::class.java.name, next.getStringExtra("fragment_name"))
    }

    @Test
    fun jsConfirmShowsADialogWhoseButtonsAnswerThePage() {
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        val view = browser(c)
        var answered: Boolean? = null
        val result = android.webkit.JsResult(object : android.webkit.JsResult.ResultReceiver {
            override fun onJsResultComplete(r: android.webkit.JsResult) { answered = r.result }
        })

        // Returning true means the client takes over the confirm. The positive button then
        // confirms the JsResult, which reports true to the receiver.
        assertTrue(shadowOf(view).webChromeClient.onJsConfirm(view, "", "Close this page?", result))
        idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(IdRes.positiveBtn).performClick()

        assertEquals(true, answered)
    }

    @Test
    fun webViewBridgeCallsOpenTheirRoutes() {
        // The routes that the payment, home and share initializers register, and a share bundle.
        Router.register("iht://payment/coin/history", "CoinHistoryFragment", ReusingActivity::class.java)
        Router.register("iht://homepage", "HomeFragment", ReusingActivity::class.java)
        Router.register("iht://wechat/share/mini/program", "WechatShareMiniProgramFragment", ReusingActivity::class.java)
        ServiceLocator.register(BundleService::class.java, object : BundleService {
            override suspend fun buildBundle(names: List<String>, key: String, count: Int) = null
            override suspend fun fetchBundle(key: String) = android.os.Bundle().apply { putString("mini_program_page_path", "/pages/index/index?from=$key") }
        })
        val c = open("https://www.app-online.example/h5/emojiu/invitation")
        // These calls go through a second interface, exposed under the name WebView.
        val bridge = shadowOf(browser(c)).getJavascriptInterface("WebView") as MiniProgramShareApi
        // Runs pending main-looper work, then returns the fragment name and the arguments bundle
        // of the next started activity; !! fails if there are no arguments.
        fun next(): Pair<String?, android.os.Bundle> {
            idle()
            val intent = shadowOf(c.get()).nextStartedActivity
            return intent.getStringExtra("fragment_name") to intent.getBundleExtra("fragment_arguments")!!
        }

        bridge.showCoinHistoryDialog(b64("""{"arguments":[{}]}"""))
        val (coins, coinArgs) = next()
        assertEquals("CoinHistoryFragment", coins)
        // Coin history opens with the add-coin button hidden and keyfrom set to h5.
        assertTrue(coinArgs.getBoolean("should_hide_add_coin_btn"))
        assertEquals("h5", coinArgs.getString("keyfrom"))

        bridge.goHome(b64("""{"arguments":[{"home_tab":"default"}]}"""))
        val (home, homeArgs) = next()
        assertEquals("HomeFragment", home)
        assertEquals("default", homeArgs.getString("home_tab"))

        bridge.pickImageAndShare(b64("""{"arguments":[{}]}"""))
        val (me, meArgs) = next()
        assertEquals("HomeFragment", me)
        assertEquals("me", meArgs.getString("home_tab"))
        // Picking an image opens the home page on the me tab in share mode.
        assertTrue(meArgs.getBoolean("switch_to_share_mode"))

        bridge.shareMiniProgram(b64("""{"arguments":[{}]}"""))
        val (share, shareArgs) = next()
        assertEquals("WechatShareMiniProgramFragment", share)
        // The path ends in from=share, so the bridge fetched the bundle with the key "share".
        assertEquals("/pages/index/index?from=share", shareArgs.getString("mini_program_page_path"))
    }

    @Test
    fun coinRedeemTabShowsTheInvitationPageFullScreen() {
        // Set before open() so the page can read the domain view model while it loads.
        DomainViewModel.instance = DomainViewModel(app) // as the domain initializer does
        // The arguments the home page gives its COIN_REDEEM tab.
        val c = open("iht://webview", android.os.Bundle().apply {
            putString("keyfrom", "home")
            putBoolean("is_full_screen", true)
            putString("webUrl", UrlConfig.invitationUrl)
        })
        val root = c.get().window.decorView
        // is_full_screen hides the title bar, while the invitation page still loads in the
        // browser.
        assertEquals(View.GONE, root.findViewById<View>(CommonViewIds.titleBar).visibility)
        assertEquals("/h5/emojiu/invitation", Uri.parse(shadowOf(browser(c)).lastLoadedUrl).path)
    }
}
