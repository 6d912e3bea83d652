/*
 * Payload naming the home tab, read from JSON key home_tab.
 */
package app.webview.bridge.handler.model

import app.webview.js.JsPayload
import com.google.gson.annotations.SerializedName

class HomeTabBean : JsPayload() {

  @SerializedName(value = "home_tab")
  val homeTab: String? = null
}
