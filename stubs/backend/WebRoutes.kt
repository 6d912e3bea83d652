/*
 * Web pages of the backend stand-in (see BackendStandIn): the coin-redeem invitation page that the
 * app's web page opens, as plain HTML whose buttons call the app's two JS bridges ("CommonWebView"
 * and "WebView") the way the bridges read them: base64 of {"arguments":[{...}],"callback":"name"}.
 */
package stubs.backend

object WebRoutes {

    private fun call(bridge: String, method: String, args: String, callback: String = "") =
        "window.$bridge.$method(btoa(JSON.stringify({arguments:[$args],callback:'$callback'})))"

    private fun page(code: String, coins: Int) = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Invite friends</title></head><body>
<h1>Invite friends, earn coins</h1>
<p>Your invitation code: <b id="code">$code</b></p>
<p>Coins: <span id="coins">$coins</span></p>
<p id="result"></p>
<button onclick="${call("CommonWebView", "copyToClipboard", "{text:'$code'}", "onCopied")}">Copy code</button>
<button onclick="${call("CommonWebView", "toast", "{message:'Invite sent'}")}">Toast</button>
<button onclick="${call("CommonWebView", "openWebView", "{url:location.href}")}">Open again</button>
<button onclick="${call("WebView", "showCoinHistoryDialog", "{}")}">Coin history</button>
<button onclick="${call("WebView", "pickImageAndShare", "{}")}">Pick an image and share</button>
<button onclick="${call("WebView", "shareMiniProgram", "{}")}">Share to WeChat</button>
<button onclick="${call("WebView", "goHome", "{home_tab:'default'}")}">Create</button>
<button onclick="if (confirm('Close this page?')) ${call("CommonWebView", "closeWebView", "{}")}">Close</button>
<script>
function decode(b64) { return JSON.parse(atob(b64)); }
window.onCopied = function (b64) { var r = decode(b64); document.getElementById('result').textContent = r[0] == null ? 'Copied' : 'Copy failed (' + r[0] + ')'; };
window.onVisible = function (b64) { var r = decode(b64); if (r[1]) document.title = r[1].visible ? 'Invite friends' : 'Invite friends (hidden)'; };
${call("CommonWebView", "setOnVisibilityChange", "{}", "onVisible")};
</script>
</body></html>"""

    fun register(s: BackendStandIn) {
        s.get("/h5/emojiu/invitation") { call ->
            val account = call.accountOrNull()
            Reply(200, page(account?.invitationCode ?: "", account?.coins ?: 0).toByteArray(), "text/html; charset=utf-8")
        }
    }
}
