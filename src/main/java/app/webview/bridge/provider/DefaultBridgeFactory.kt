/*
 * Builds a share-capable bridge for a browser view and wires its share payloads to ShareCallback,
 * which reads a bundle service held by this factory.
 */
package app.webview.bridge.provider

import app.bridge.share.MiniProgramShareApi
import app.bridge.share.model.MiniProgramShareParams
import app.common.paging.BundleService
import app.common.paging.ServiceLocator
import app.webview.bridge.BridgeFactory
import app.webview.bridge.handler.JsBridge
import com.beltavia.common.webview.BaseBrowserFragment
import com.beltavia.common.webview.browser.IhtBrowserView

/**
 * Default implementation of BridgeFactory.
 * Creates JsBridge instances with ShareApi and callback registration.
 */
class DefaultBridgeFactory : BridgeFactory {

  /**
   * Resolved on first use, then shared by every ShareCallback this factory creates.
   */
  val providerLazy = lazy { ServiceLocator.resolve(BundleService::class.java) }

  override fun createBridge(fragment: BaseBrowserFragment, browserView: IhtBrowserView): JsBridge {
    // Each call yields a new bridge; it is never null.
    val shareApi    = MiniProgramShareApi(browserView).apply {
      registerHandler(MiniProgramShareParams::class.java, ShareCallback(this@DefaultBridgeFactory, fragment))
    }
    return shareApi
  }
}
