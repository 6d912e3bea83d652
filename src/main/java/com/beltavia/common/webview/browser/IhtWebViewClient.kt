/*
 * A WebViewClient bound to a BaseFragment that times out slow page loads, funnels every error
 * callback into onPageError for subclasses, and intercepts navigation. onPageStarted posts a
 * TimeoutRunnable on the main handler, onPageFinished cancels it, and the loading flag and
 * timeoutTask link those two calls. shouldOverrideUrlLoading opens listed external schemes with an
 * ACTION_VIEW intent and sends URLs the Router knows to an in-app screen. All pending handler work
 * is dropped when the fragment is destroyed.
 */
package com.beltavia.common.webview.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.common.ui.toast.ToastDeduper
import app.router.Router
import app.res.ids2.ScriptProviderHolder
import app.webview.lifecycle.UrlSchemes
import com.beltavia.fragment.BaseFragment
import f.f.d.log.debug.DebugLogger

open class IhtWebViewClient(private val fragment: BaseFragment) : WebViewClient() {
    protected val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * The one pending timeout; each new load replaces it, and a finished load removes it.
     */
    protected var timeoutTask: Runnable? = null
    /**
     * True from the first onPageStarted until onPageFinished, so redirects that start again
     * mid-load keep the original timer.
     */
    protected var loading: Boolean = false
    init {
        fragment.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Clears every pending callback, including the timeout, so nothing reports an
                    // error after the fragment is gone.
                    mainHandler.removeCallbacksAndMessages(null)
                }
            }
        )
    }

    protected fun stripQuery(url: String): String {
        return Uri.parse(url).buildUpon().clearQuery().toString()
    }

    /**
     * Reached from both onReceivedError overloads and from onReceivedHttpError, which
     * TimeoutRunnable also goes through; the default does nothing.
     */
    open fun onPageError(errorCode: Int, failingUrl: String?, description: String?) {
        // 由子类处理加载错误
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(view, url)
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        loading = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (loading) return
        loading = true
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        // The delay is 30 * 1000L = 30000 ms, so with no onPageFinished within 30 seconds the
        // runnable reports error -8.
        val task = TimeoutRunnable(view, this, url)
        mainHandler.postDelayed(
            task,
            30 * 1000L
        )
        timeoutTask = task
    }

    /**
     * Returns true when the navigation is handled here: a listed external scheme (even if
     * launching fails), a URL the Router knows, or a request with no URL. Otherwise the WebView
     * loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (view != null) {
            var consumed = false
            val fragment = fragment
            val uri = request?.url
            if (uri != null) {
                val context = fragment.context
                // With the fragment detached there is no context, so nothing is intercepted and
                // the WebView loads the URL.
                if (context != null) {
                    // The scheme must equal an entry in UrlSchemes.SCHEMES exactly.
                    val scheme = UrlSchemes.SCHEMES.firstOrNull { it == uri.scheme }
                    if (scheme != null) {
                        try {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = uri
                                }
                            )
                        } catch (e: Exception) {
                            // 无法打开外部应用时提示
                            ScriptProviderHolder.provider?.script?.let { ToastDeduper.showAppToastOnce(it) }
                        }
                        // Consumed even after a failed launch, so the WebView never tries to load
                        // the external scheme itself.
                        consumed = true
                    } else {
                        val url = uri.toString()
                        val router = Router
                        if (router.hasRoute(url)) {
                            router.startFromFragment(fragment, url)
                            consumed = true
                        }
                    }
                }
            } else {
                // A request without a URL is swallowed rather than loaded.
                consumed = true
            }
            return consumed
        }
        return false
    }

    /**
     * When error is null, -100 is passed as the code.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // No super call: the base method hands a main-frame error on to the legacy callback below,
        // which reports it too.
        onPageError(
            error?.errorCode ?: -100,
            request?.url?.toString(),
            error?.description?.toString()
        )
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // TimeoutRunnable calls this overload directly with code -8.
        super.onReceivedError(view, errorCode, description, failingUrl)
        onPageError(errorCode, failingUrl, description)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Skipped when the URL carries _ignore=true, compared case-insensitively; "_ignore=1" is
        // still reported because "1".toBoolean() is false.
        if (request?.url?.getQueryParameter("_ignore")?.toBoolean() != true) {
            onPageError(
                errorResponse?.statusCode ?: -100,
                request?.url?.toString(),
                errorResponse?.reasonPhrase
            )
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The base implementation cancels the request, so pages with certificate errors do not
        // load; this method only adds logging.
        super.onReceivedSslError(view, handler, error)
        if (error != null) {
            val event = DebugLogger(emptyMap())
            // The query is stripped before logging so parameter values stay out of the log.
            event.put("requestUrl", stripQuery(error.url))
            event.put("status", error.primaryError)
            event.error("IhtWebViewClient/pageLoad/error/ssl")
        }
    }


}
