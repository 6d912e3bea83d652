/*
 * Receives calls from page JavaScript, decodes each Base64 argument into a JSON object, binds its
 * first "arguments" entry to a payload class and hands it to the handler registered for that
 * class. Each call records the "callback" name on the payload, then posts notification and
 * handling through handler. A call whose payload class has no registered handler returns at once.
 */
package app.webview.bridge.handler

import android.util.Base64
import android.webkit.JavascriptInterface
import app.context.GsonHelper
import app.webview.bridge.handler.model.CoinHistoryBean
import app.webview.bridge.handler.model.HomeTabBean
import app.webview.bridge.handler.model.PickImageBean
import app.webview.js.JsWebView
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

/**
 * Javascript will call JsBridge instance java method which annotated `@JavascriptInterface`.
 * Each call carries a Base64 encoded JSON object with "arguments" and "callback".
 */
open class JsBridge(webview: JsWebView) : app.webview.js.JsBridge(webview) {
  @JavascriptInterface
  fun goHome(base64: String) {
    // Nothing is decoded unless a handler was registered for HomeTabBean.
    val jsHandler = handlers[HomeTabBean::class.java] ?: return
    // Invalid Base64 falls back to an empty object, giving a payload with default fields.
    val jsonParamsStr = try {
      String(Base64.decode(base64, Base64.DEFAULT))
    } catch (e: IllegalArgumentException) {
      "{}"
    }
    val callbackFunction = GsonHelper.fromJson(jsonParamsStr, JsonObject::class.java) ?: JsonObject()
    val arguments = callbackFunction["arguments"]?.asJsonArray
    // For example {"arguments":[{"home_tab":"me"}],"callback":"cb"} yields homeTab "me" and
    // jsFunctionName "cb"; a missing or empty arguments array binds an empty object.
    val bean = try {
      GsonHelper.fromJsonElement(
        if (arguments != null && arguments.size() >= 1) arguments[0] else JsonObject(),
        HomeTabBean::class.java
      )
    } catch (e: JsonSyntaxException) {
      // A malformed element still reaches the handler, as a null payload.
      null
    }
    bean?.jsFunctionName = callbackFunction["callback"]?.asString ?: ""
    // JavascriptInterface methods run on the WebView's own bridge thread, so notify and handle are
    // deferred through handler rather than run here.
    handler.post {
      bean?.notify(webView)
      jsHandler.handle(bean)
    }
  }

  /**
   * Same steps as goHome, bound to PickImageBean.
   */
  @JavascriptInterface
  fun pickImageAndShare(base64: String) {
    val jsHandler = handlers[PickImageBean::class.java] ?: return

    val jsonParamsStr = try {
      String(Base64.decode(base64, Base64.DEFAULT))
    } catch (e: IllegalArgumentException) {
      "{}"
    }
    val callbackFunction = GsonHelper.fromJson(jsonParamsStr, JsonObject::class.java) ?: JsonObject()

    val arguments = callbackFunction["arguments"]?.asJsonArray
    val bean: PickImageBean? = try {
      GsonHelper.fromJsonElement(
        if (arguments != null && arguments.size() >= 1) arguments[0] else JsonObject(),
        PickImageBean::class.java
      )
    } catch (e: JsonSyntaxException) {
      null
    }
    bean?.jsFunctionName = callbackFunction["callback"]?.asString ?: ""

    handler.post {
      bean?.notify(webView)
      jsHandler.handle(bean)
    }
  }

  /**
   * Same steps again, bound to CoinHistoryBean.
   */
  @JavascriptInterface
  fun showCoinHistoryDialog(base64: String) {
    val jsHandler = handlers[CoinHistoryBean::class.java] ?: return
    val jsonParamsStr = try {
      String(Base64.decode(base64, Base64.DEFAULT))
    } catch (e: IllegalArgumentException) {
      "{}"
    }
    val callbackFunction = GsonHelper.fromJson(jsonParamsStr, JsonObject::class.java) ?: JsonObject()

    val arguments = callbackFunction["arguments"]?.asJsonArray
    val bean = try {
      GsonHelper.fromJsonElement(
        if (arguments != null && arguments.size() >= 1) arguments[0] else JsonObject(),
        CoinHistoryBean::class.java
      )
    } catch (e: JsonSyntaxException) {
      null
    }
    bean?.jsFunctionName = callbackFunction["callback"]?.asString ?: ""

    handler.post {
      bean?.notify(webView)
      jsHandler.handle(bean)
    }
  }
}
