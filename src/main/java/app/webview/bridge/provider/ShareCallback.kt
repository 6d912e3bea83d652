/*
 * Reacts to a mini-program share request by fetching the share bundle and routing to the share
 * page with no transition animation.
 */
package app.webview.bridge.provider

import androidx.lifecycle.lifecycleScope
import app.bridge.share.model.MiniProgramShareParams
import app.router.Router
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.common.webview.BaseBrowserFragment
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.launch

class ShareCallback<Bean : JsPayload>(
  private val factory: DefaultBridgeFactory,
  private val fragment: BaseBrowserFragment
) : JsHandler<Bean> {
  override fun handle(bean: Bean?) {
    if (bean != null) {
      val bean = bean as MiniProgramShareParams
      // lifecycleScope cancels this work when the fragment's lifecycle is destroyed, so navigation
      // cannot outlive it.
      fragment.lifecycleScope.launch {
        // If no share bundle is available, the request ends without navigating.
        val bundle = factory.providerLazy.value.fetchBundle("share") ?: return@launch
        Router.startFromFragment(
          fragment = fragment,
          url = "iht://wechat/share/mini/program",
          arguments = bundle,
          animStyle = TransitionAnimStyle.NONE.styleValue,
          isLightSystemBar = fragment.isLightSystemBar
        )
      }
    }
  }
}
