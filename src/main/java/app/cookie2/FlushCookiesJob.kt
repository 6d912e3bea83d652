/*
 * Flushes the given CookieManager's cookies to storage when invoked inside a coroutine scope.
 */
package app.cookie2

import android.webkit.CookieManager
import kotlinx.coroutines.CoroutineScope

class FlushCookiesJob(private val cookieManager: CookieManager) {

	suspend operator fun CoroutineScope.invoke() {
		cookieManager.flush()
	}
}
