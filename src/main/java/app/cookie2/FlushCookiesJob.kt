package app.cookie2

import android.webkit.CookieManager
import i.a.z

class FlushCookiesJob(private val cookieManager: CookieManager) {

	suspend operator fun z.invoke() {
		// Persists cookies held in memory to storage so they survive the process ending.
		cookieManager.flush()
	}
}
