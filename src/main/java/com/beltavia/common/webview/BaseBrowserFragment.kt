/*
 * Hosts a WebView screen. onCreateView inflates the layout and builds the binding, then
 * onViewCreated reads the page address, sets the user agent and WebView settings, registers
 * JavaScript bridge handlers, copies stored cookies into the WebView cookie store and loads the
 * address with device parameters appended. Title-bar back clicks go through isActive, which walks
 * WebView history before finishing. onResume and onPause feed notifyVisibilityChanged, which
 * reports to an optional callback, and subclasses can override isTitleHidden and
 * needsStatusBarPadding.
 */
package com.beltavia.common.webview

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.IhtLoadStateView
import com.beltavia.common.ui.title.TitleBar
import com.beltavia.common.webview.browser.IhtBrowserView
import com.beltavia.environment.Area
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.res.ids2.CommonViewIds
import app.res.ids2.LayoutIds
import app.res.ids2.CancelAction
import app.res.ids2.CloseWebViewHandler
import app.res.ids2.ConfirmAction
import app.res.ids2.CopyToClipboardHandler
import app.res.ids2.OpenWebViewHandler
import app.res.ids2.SetVisibilityHandler
import app.res.ids2.ToastHandler
import app.res.ids2.BrowserChromeClient
import app.res.ids2.BrowserWebViewClient
import app.webview.bridge.bean.CloseWebViewBean
import app.webview.bridge.bean.CopyToClipboardBean
import app.webview.bridge.bean.OpenWebViewBean
import app.webview.bridge.bean.SetVisibilityBean
import app.webview.bridge.bean.ToastBean
import app.webview.bridge.bean.WebBridge
import app.webview.js.JsBridge
import app.webview.lifecycle.CookieFlushJob
import app.browser.binding.BrowserBinding
import app.common.resource.StatusBarUtils
import app.context.AppContextHolder
import app.context.PackageHelper
import app.config.AppConfig
import app.net.http.cookie.store.CookieHolder
import java.net.HttpCookie
import java.net.MalformedURLException
import java.net.URL

open class BaseBrowserFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: BrowserBinding
    /**
     * Starts true so the first resume stays silent; this class only ever clears it.
     */
    private var isHidden = true
    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    /**
     * Read by the load-state retry listener; while null, a retry does nothing.
     */
    var retryUrl: String? = null
    var lastUrl: String? = null
    var pageTitle: String? = null

    val statusBarPadding: Boolean = true

    open val needsStatusBarPadding: Boolean
        get() = statusBarPadding

    /**
     * The first visible notification is silent and each later one reports true; a hidden
     * notification reports false unless the activity is gone or finishing.
     */
    fun notifyVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            if (!isHidden) {
                onVisibilityChanged?.invoke(true)
            }
            isHidden = false
        } else {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isFinishing) {
                onVisibilityChanged?.invoke(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.iht_base_brower_fragment, container, false)
        val rootView = view

        // id always holds the last id looked up, so when a lookup returns null the exception names
        // that missing view.
        var id = CommonViewIds.browserView
        val browserView = rootView.findViewById<IhtBrowserView>(id)
        if (browserView != null) {
            id = CommonViewIds.loadStateView
            val loadStateView = rootView.findViewById<IhtLoadStateView>(id)
            if (loadStateView != null) {
                id = CommonViewIds.statusBarPaddingView
                val statusBarPaddingView = rootView.findViewById<View>(id)
                if (statusBarPaddingView != null) {
                    id = CommonViewIds.titleBar
                    val titleBar = rootView.findViewById<TitleBar>(id)
                    if (titleBar != null) {
                        // The root is cast to ConstraintLayout, so the layout root must be one or
                        // this throws.
                        val binding = BrowserBinding(rootView as ConstraintLayout, browserView, loadStateView, statusBarPaddingView, titleBar)
                        this.binding = binding
                        return rootView
                    }
                }
            }
        }

        // 如果没有找到对应的id，抛出NPE
        throw kotlin.NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * Always returns true: steps back in the WebView history when possible, otherwise finishes the
     * screen.
     */
    override fun isActive(): Boolean {
        if (binding.browserView.canGoBack()) {
            binding.browserView.goBack()
            return true
        }
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        notifyVisibilityChanged(true)
    }

    override fun onPause() {
        super.onPause()
        notifyVisibilityChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusView = binding.statusBarPaddingView
        StatusBarUtils.adjustStatusPadding(statusView)

        // A saved-state address wins over the argument; a missing or blank address finishes the
        // screen before any WebView setup.
        var webUrl = savedInstanceState?.getString("webUrl")
        if (webUrl == null) {
            webUrl = arguments?.getString("webUrl")
        }

        if (webUrl.isNullOrBlank()) {
            finish()
            return
        }

        val titleBar = binding.titleBar
        // The status bar spacer follows the title bar, so both show or hide together.
        titleBar.visibility = if (!isTitleHidden) View.VISIBLE else View.GONE
        statusView.visibility = if (!isTitleHidden) View.VISIBLE else View.GONE

        titleBar.dividerVisible = true
        titleBar.setLeftClickListener {
            isActive()
        }

        // Remote debugging of web contents is switched on only for in-house builds.
        if (AppConfig.isInhouse) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        val settings = binding.browserView.settings
        val ctx = context

        val MQ: String
        if (AppConfig.area === Area.CHINA) {
            MQ = "China.EmojiU.Pixpi.Art.ELMEDOR.YuanFuDao"
        } else {
            MQ = "Oversea.EmojiU.Pixpi.Ai.ODAEDU.YuanFuDao"
        }

        // 设置自定义UA
        val defUaInfo = settings.userAgentString
        val android1 = "AndroidPad"

        val uaInfo: String?

        val v1 = if (TextUtils.isEmpty(defUaInfo)) "" else "$defUaInfo "

        // Masks the size class out of screenLayout; large and larger screens get the extra
        // trailing token in the user agent.
        val screenSize = ctx!!.getResources().getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // The agent is the default string plus a space, the area token, a slash and the
            // version name; an empty default drops the leading space.
            uaInfo = v1 + MQ + '/' + PackageHelper.getVersionName() + " " + android1
        } else {
            uaInfo = v1 + MQ + '/' + PackageHelper.getVersionName()
        }

        settings.setUserAgentString(uaInfo)

        // 配置WebView设置
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setTextZoom(100)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)

        // 注册WebBridge handlers
        val webBridge: JsBridge = WebBridge(binding.browserView)
        // Each handler is registered under its bean class; handlers that act on the screen receive
        // this fragment.
        webBridge.registerHandler(ToastBean::class.java, ToastHandler())
        webBridge.registerHandler(CloseWebViewBean::class.java, CloseWebViewHandler(this))
        webBridge.registerHandler(SetVisibilityBean::class.java, SetVisibilityHandler(this))
        webBridge.registerHandler(CopyToClipboardBean::class.java, CopyToClipboardHandler(this))
        webBridge.registerHandler(OpenWebViewBean::class.java, OpenWebViewHandler(this))

        // The bridge is exposed to page scripts as the global named CommonWebView.
        binding.browserView.addJavascriptInterface(webBridge, "CommonWebView")

        // 设置WebChromeClient
        binding.browserView.setWebChromeClient(BrowserChromeClient(this))
        binding.loadStateView.updateState(IhtLoadState.LOADING)

        // 设置WebViewClient
        binding.browserView.setWebViewClient(BrowserWebViewClient(this))

        // 确定初始加载的URL
        var loadUrl = if (webUrl.isNullOrBlank()) {
            ""
        } else {
            val parsedUri = Uri.parse(webUrl)
            val uriBuilder = parsedUri.buildUpon()?.let {
                val idBuilder = it.appendQueryParameter("_deviceId", Settings.Secure.getString(AppContextHolder.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
                    .appendQueryParameter("_productId", AppConfig.appId)
                // Looks up the platform status bar height dimension; when the identifier is not
                // found, 72 is sent instead.
                val identifier = AppContextHolder.instance.getResources().getIdentifier("status_bar_height", "dimen", "android")
                val versionBuilder = idBuilder.appendQueryParameter(
                        "_statusBarHeight",
                        (if (identifier > 0) AppContextHolder.instance.getResources().getDimensionPixelSize(identifier) else 72).toString()
                    )
                    .appendQueryParameter("version", PackageHelper.getVersionName())
                // The language is computed from the locale once and stored in AppConfig.bundleId,
                // so later pages reuse it.
                var lang = AppConfig.bundleId
                if (lang == null) {
                    lang = AppConfig.localeCode()
                    AppConfig.bundleId = lang
                }
                versionBuilder.appendQueryParameter("lang", lang)
            }
            uriBuilder?.toString() ?: webUrl
        }

        // 取URL的host，去掉www.前缀
        fun cookieDomain(url: String?): String {
            if (url.isNullOrBlank()) {
                return ""
            }
            var host = try {
                URL(url).host
            } catch (e: MalformedURLException) {
                return ""
            }
            if (host.startsWith("www.")) {
                host = host.substring(4)
            }
            return host
        }

        // 判断Cookie所属域是否与目标host相符
        fun cookieMatchesHost(domain: String?, host: String): Boolean {
            // After dropping a leading dot, matches case-insensitively on equal hosts, the host
            // being a subdomain of the cookie domain, or the reverse, e.g. ".example.com" matches
            // "m.example.com" and "a.example.com" matches "example.com".
            if (domain.isNullOrBlank() || host.isEmpty()) {
                return false
            }
            val cookieHost = domain.removePrefix(".")
            return host.equals(cookieHost, ignoreCase = true) ||
                host.endsWith(".$cookieHost", ignoreCase = true) ||
                cookieHost.endsWith(".$host", ignoreCase = true)
        }

        // 同步Cookie到WebView
        val browserView = binding.browserView
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val loadDomain = cookieDomain(loadUrl)
        // Each stored cookie is set for the page host only when its domain matches, but for every
        // allowed domain without any check; the cookie string carries only name, value and domain.
        for (cookie: HttpCookie in CookieHolder.instance.cookies) {
            val cookieString = cookie.name + "=" + cookie.value + "; domain=" + cookie.domain
            if (cookieMatchesHost(cookie.domain, loadDomain)) {
                cookieManager.setCookie(loadDomain, cookieString)
            }
            for (domainUrl in IhtBrowserView.allowedUrls) {
                cookieManager.setCookie(cookieDomain(domainUrl), cookieString)
            }
        }
        // The flush runs on the IO dispatcher in the view tree's lifecycle scope; with no owner
        // found, cookies are set but no flush is scheduled.
        val owner: LifecycleOwner? = browserView.findViewTreeLifecycleOwner()
        if (owner != null) {
            owner.lifecycleScope.launch(Dispatchers.IO) { CookieFlushJob(cookieManager)() }
        }

        // 加载URL
        binding.browserView.loadUrl(loadUrl)

        // Pads the WebView bottom by the navigation bar inset so page content is not drawn under
        // it.
        if (needsStatusBarPadding) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.browserView) { v, insets ->
                v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + (0 * resources.displayMetrics.density).toInt())
                insets
            }
        }

        // 设置重试加载监听器
        binding.loadStateView.retryListener = {
            retryUrl?.let { binding.browserView.loadUrl(it) }
        }
    }

    open val isTitleHidden: Boolean
        get() = false

    companion object {
        /**
         * Routes a JavaScript dialog through the fragment's confirm dialog, showing a null
         * description as empty text, with both actions wrapping the same JsResult.
         */
        fun showJsDialog(fragment: BaseBrowserFragment, description: String?, action: JsResult?) {
            fragment.showConfirmDialog(description.orEmpty(), confirmAction = ConfirmAction(action), cancelAction = CancelAction(action))
        }
    }
}
