package testing

import android.content.Context
import app.net.retry.NetworkConfig
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment

/** The network settings the app's network helper would give, pointing at the backend stand-in (started first). */
open class BackendNetworkConfig(override val baseUrl: String = System.getProperty("pixpi.backend.url")!!) : NetworkConfig {
    override val headers = mutableMapOf<String, String>()
    override val context: Context get() = RuntimeEnvironment.getApplication()
    override val gson = Gson()
    override fun syncServerTime(dateStr: String?) = Unit
    override fun onRequest(tag: String, requestUrl: String) = Unit
    override fun onUnauthorized(message: String?) = Unit
    override fun onError(code: Throwable, message: String?, statusCode: Int) = Unit
}
