package app.webview.lifecycle

/**
 * Common non-web URL schemes
 */
object UrlSchemes {
    val SCHEMES = arrayOf("tel", "mailto", "sms", "smsto", "mms", "mmsto", "whatsapp")
}
