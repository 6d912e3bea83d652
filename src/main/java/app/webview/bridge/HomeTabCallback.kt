/*
 * Navigates to the home page when the web page requests it, forwarding the requested tab from the
 * payload.
 */
package app.webview.bridge

import android.os.Bundle
import app.router.Router
import app.webview.bridge.handler.model.HomeTabBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.business.webview.IhtBrowserFragment

class HomeTabCallback<Bean : JsPayload>(private val fragment: IhtBrowserFragment) : JsHandler<Bean> {

  override fun handle(bean: Bean?) {
    if (bean != null) {
      val bean = bean as HomeTabBean
      Router.startFromFragment(
        fragment = fragment,
        url = "iht://homepage",
        arguments = Bundle().apply {
          // homeTab is null when the JSON lacks home_tab, so a null value is put.
          putString("home_tab", bean.homeTab)
        }
      )
    }
  }
}
