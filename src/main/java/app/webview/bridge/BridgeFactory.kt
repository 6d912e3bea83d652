package app.webview.bridge

import app.webview.bridge.handler.JsBridge
import com.beltavia.common.webview.BaseBrowserFragment
import com.beltavia.common.webview.browser.IhtBrowserView

/**
 * Factory hook for creating JSBridge instances in application modules.
 */
interface BridgeFactory {
  /**
   * May return null; DefaultBridgeFactory narrows the return type to non-null JsBridge.
   */
  fun createBridge(fragment: BaseBrowserFragment, browserView: IhtBrowserView): JsBridge?
}
