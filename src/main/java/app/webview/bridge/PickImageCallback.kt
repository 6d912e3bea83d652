package app.webview.bridge

import android.os.Bundle
import app.router.Router
import app.webview.bridge.handler.model.PickImageBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.business.common.model.HomeTab
import com.beltavia.business.webview.IhtBrowserFragment

class PickImageCallback<Bean : JsPayload>(private val fragment: IhtBrowserFragment) : JsHandler<Bean> {
  override fun handle(bean: Bean?) {
    // A null bean is ignored, so nothing opens.
    if (bean != null) {
      // Must be registered for PickImageBean; other payload types throw ClassCastException.
      val bean = bean as PickImageBean
      // Opens the "me" tab of the home page in share mode
      Router.startFromFragment(
        fragment = fragment,
        url = "iht://homepage",
        arguments = Bundle().apply {
          putString("home_tab", HomeTab.ME.tabName)
          // Share mode is requested together with the ME tab.
          putBoolean("switch_to_share_mode", true)
        }
      )
    }
  }
}
