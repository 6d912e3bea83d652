/*
 * Hosts a browser view whose padding and title visibility come from fragment arguments, and
 * exposes a JavaScript bridge object to the loaded page. After the base class sets up the view, a
 * bridge comes from BridgeHolder's factory when one is available, or else a JsBridge is built.
 * Three request types are then registered with callbacks bound to this fragment, and the bridge is
 * added to the page under the name "WebView".
 */
package com.beltavia.business.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.webview.bridge.BridgeHolder
import app.webview.bridge.CoinHistoryCallback
import app.webview.bridge.HomeTabCallback
import app.webview.bridge.PickImageCallback
import app.webview.bridge.handler.JsBridge
import app.webview.bridge.handler.model.CoinHistoryBean
import app.webview.bridge.handler.model.HomeTabBean
import app.webview.bridge.handler.model.PickImageBean
import com.beltavia.common.webview.BaseBrowserFragment

class IhtBrowserFragment : BaseBrowserFragment() {

    override val needsStatusBarPadding: Boolean get() {
        // The true default applies only when arguments is null; a Bundle that lacks the key
        // returns false from getBoolean.
        return arguments?.getBoolean("should_avoid_navigation_bar") ?: true
    }

    override val isTitleHidden: Boolean get() {
        return arguments?.getBoolean("is_full_screen") ?: false
    }

    @SuppressLint("JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val browser = this.binding.browserView
        // Either a null factory or a null result from createBridge falls back to a plain JsBridge
        // on the same view.
        val bridge = BridgeHolder.factory?.createBridge(this, browser)
            ?: JsBridge(binding.browserView)
        bridge.registerHandler(CoinHistoryBean::class.java, CoinHistoryCallback(this))
        bridge.registerHandler(PickImageBean::class.java, PickImageCallback(this))
        bridge.registerHandler(HomeTabBean::class.java, HomeTabCallback(this))
        // Handlers are registered before the object is exposed, so the object that script sees
        // already routes all three request types.
        this.binding.browserView.addJavascriptInterface(bridge, "WebView")
    }

    companion object {
        const val ZERO = 0
    }
}
