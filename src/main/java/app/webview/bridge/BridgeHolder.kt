package app.webview.bridge

/**
 * Global holder for BridgeFactory instance.
 */
object BridgeHolder {
  @JvmStatic
  var factory: BridgeFactory? = null
}
