/*
 * A WebView with a transparent background that implements JsWebView and ties a
 * WebViewLifecycleObserver to whichever lifecycle owner it finds in the view tree. It registers
 * that observer when it is attached to a window and removes it when it is detached.
 */
package com.beltavia.common.webview.browser

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.webview.js.JsWebView
import app.webview.lifecycle.WebViewLifecycleObserver

class IhtBrowserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), JsWebView {

    companion object {
        @JvmField
        val allowedUrls = arrayOf("https://www.app-test.example", "https://www.app-online.example")
    }

    init {
        // 透明背景
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Created lazily once per view, so attach and detach add and remove the same observer
     * instance; a new instance on detach would leave the first one registered.
     */
    private val observerLazy = lazy { WebViewLifecycleObserver(this) }
    private val lifeCycleObserver: LifecycleEventObserver get() = observerLazy.value

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found in the view tree, the observer is simply not registered.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifeCycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifeCycleObserver)
    }
}
