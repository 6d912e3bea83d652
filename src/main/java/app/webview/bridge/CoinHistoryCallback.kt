/*
 * Routes to the coin history page on a web-page request, with the add-coin button hidden and the
 * source marked as h5.
 */
package app.webview.bridge

import android.os.Bundle
import app.router.Router
import app.webview.bridge.handler.model.CoinHistoryBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.business.webview.IhtBrowserFragment

class CoinHistoryCallback<Bean : JsPayload>(private val fragment: IhtBrowserFragment) : JsHandler<Bean> {
  override fun handle(bean: Bean?) {
    if (bean != null) {
      // The cast throws unless this handler is registered for CoinHistoryBean payloads; null
      // payloads are ignored.
      val bean = bean as CoinHistoryBean
      Router.startFromFragment(
        fragment = fragment,
        url = "iht://payment/coin/history",
        arguments = Bundle().apply {
          putBoolean("should_hide_add_coin_btn", true)
          putString("keyfrom", "h5")
        }
      )
    }
  }
}
