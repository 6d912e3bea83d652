/*
 * Tests WebBridge's JavaScript call path without a real WebView. PageView records each URL loaded
 * into it and runs posted work at once. A call passes Base64 JSON holding "arguments" and an
 * optional "callback" name, and the registered JsHandler receives the decoded bean. Answers come
 * back as javascript:window.<callback>("<Base64>") URLs, which decodedCall splits into the
 * callback name and the decoded text.
 */
package app.webview

import android.util.Base64
import app.webview.bridge.bean.CopyToClipboardBean
import app.webview.bridge.bean.WebBridge
import app.webview.js.JsHandler
import app.webview.js.JsWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    private class PageView : JsWebView {
        val loaded = mutableListOf<String>()
        override fun loadUrl(url: String) { loaded += url }
        /**
         * Runs the action on the caller's thread, so every answer is already in loaded when the
         * bridge call returns.
         */
        override fun post(action: Runnable): Boolean { action.run(); return true }
    }

    /**
     * NO_WRAP keeps the encoded string free of line breaks.
     */
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    private fun decodedCall(url: String): Pair<String, String> {
        // matchEntire with !! throws on any loaded URL not in exactly the
        // javascript:window.name("...") form.
        val m = Regex("""javascript:window\.(\w+)\("([^"]*)"\)""").matchEntire(url.trim())!!
        return m.groupValues[1] to String(Base64.decode(m.groupValues[2], Base64.DEFAULT))
    }

    @Test
    fun callDecodesArgumentsAndAnswersTheNamedCallback() {
        val page = PageView()
        val bridge = WebBridge(page)
        var got: CopyToClipboardBean? = null
        bridge.registerHandler(CopyToClipboardBean::class.java, object : JsHandler<CopyToClipboardBean> {
            override fun handle(bean: CopyToClipboardBean?) {
                got = bean
                // The handler answers with code 2800 and a map; the test expects this answer to be
                // loaded after a "[null]" answer.
                bean?.callWithParams(page, 2800, mapOf("k" to 1))
            }
        })

        bridge.copyToClipboard(b64("""{"arguments":[{"text":"INV7"}],"callback":"onCopied"}"""))

        assertEquals("INV7", got?.text)
        // Two answers are expected, both to onCopied: "[null]" first, then the handler's
        // "[2800,{"k":1}]".
        assertEquals(listOf("onCopied" to "[null]", "onCopied" to """[2800,{"k":1}]"""), page.loaded.map(::decodedCall))
    }

    @Test
    fun callWithoutCallbackAnswersNothing() {
        val page = PageView()
        val bridge = WebBridge(page)
        val texts = mutableListOf<String?>()
        bridge.registerHandler(CopyToClipboardBean::class.java, object : JsHandler<CopyToClipboardBean> {
            override fun handle(bean: CopyToClipboardBean?) {
                texts += bean?.text
                // The handler still answers, but with no callback in the JSON no URL is loaded.
                bean?.callWithParams(page, null)
            }
        })

        bridge.copyToClipboard(b64("""{"arguments":[{"text":"a"}]}"""))

        assertEquals(listOf<String?>("a"), texts)
        assertEquals(emptyList<String>(), page.loaded)
    }
}
