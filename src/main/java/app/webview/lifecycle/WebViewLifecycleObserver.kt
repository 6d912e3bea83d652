/*
 * Forwards the owning lifecycle's resume, pause and destroy events to the browser view and ignores
 * every other event.
 */
package app.webview.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.beltavia.common.webview.browser.IhtBrowserView

/**
 * Lifecycle observer for WebView
 * Automatically manages WebView lifecycle events
 */
class WebViewLifecycleObserver(private val browserView: IhtBrowserView) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> browserView.onResume()
            Lifecycle.Event.ON_PAUSE -> browserView.onPause()
            // The observer does not unregister itself here, so removing it from the lifecycle is
            // left to whoever added it.
            Lifecycle.Event.ON_DESTROY -> browserView.destroy()
            else -> {}
        }
    }
}
