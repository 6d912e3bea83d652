package app.network

import okhttp3.OkHttpClient

/**
 * Adds to the shared OkHttp client before it is built (see ServiceFactory.pendingCallbacks).
 */
fun interface NetworkConfigurer {
    fun configure(builder: OkHttpClient.Builder)
}
