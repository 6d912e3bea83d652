/*
 * Builds one shared OkHttp client and Retrofit services lazily, reading context, Gson and base URL
 * from RequestLogger.logger, which must be set before first use. Pending NetworkConfigurer
 * callbacks adjust the builder once, when client is first read, before it is built.
 */
package app.network

import app.net.retry.RequestLogger
import app.dns.BootstrapDnsResolver
import app.network.interceptor.RequestHeaderInterceptor
import app.network.interceptor.RetryInterceptor
import app.network.interceptor.UserAgentInterceptor
import com.google.gson.Gson
import java.io.File
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceFactory {

	private val clientBuilder = lazy {
		val context = RequestLogger.logger?.context
			?: throw IllegalStateException("no valid application context")
		// 5 * 1024 * 1024 gives 5,242,880 bytes, and the product is Long because its last factor
		// is converted.
		@Suppress("MagicNumber")
            val cacheSize = 5 * 1024 * 1024.toLong()
		val cacheDirectoryPath = context.cacheDir.absolutePath
		@Suppress("BlockingMethodInNonBlockingContext")
		val cache = Cache(File(cacheDirectoryPath, "okhttpCache"), cacheSize)
		// The cached client also serves as the bootstrap client for DNS over HTTPS
		val bootstrapClient = OkHttpClient.Builder()
			.cache(cache)
			.build()
		// The resolver gets the plain cached client, so its DNS over HTTPS lookups skip the
		// timeouts, cookies and interceptors added to this copied builder.
		val clientBuilder = bootstrapClient
			.newBuilder()
			.dns(BootstrapDnsResolver(bootstrapClient))
		val httpTimeout = 12000L
		clientBuilder
			.connectTimeout(httpTimeout, TimeUnit.MILLISECONDS)
			.readTimeout(httpTimeout, TimeUnit.MILLISECONDS)
			.writeTimeout(httpTimeout, TimeUnit.MILLISECONDS)
			.cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))
			.addInterceptor(UserAgentInterceptor)
			.addInterceptor(RequestHeaderInterceptor)
			.addInterceptor(RetryInterceptor)
	}
	internal var pendingCallbacks = mutableListOf<NetworkConfigurer>()

	private val defaultClient = lazy {
		synchronized(pendingCallbacks) {
			// Callbacks must run before build(), since later changes to the builder never reach
			// the built client.
			pendingCallbacks.forEach { callback ->
				callback.configure(clientBuilder.value)
			}
			pendingCallbacks.clear()
		}
		clientBuilder.value.build()
	}

	@JvmStatic
	val client get() = defaultClient.value

	private val gsonConverter = lazy {
		GsonConverterFactory.create(RequestLogger.logger?.gson ?: Gson())
	}

	private val defaultRetrofit = lazy {
		Retrofit.Builder()
			.client(client)
			.addConverterFactory(gsonConverter.value)
			.baseUrl(RequestLogger.logger?.baseUrl ?: "")
			.build()
	}

	fun <T> createService(service: Class<T>): T {
		val baseUrl = RequestLogger.logger?.baseUrl ?: ""
		// The cached Retrofit is reused only when its base URL string equals the logger's current
		// one; otherwise each call builds a new Retrofit on the same client and converter.
		val retrofit = if (defaultRetrofit.value.baseUrl().toString() == baseUrl) defaultRetrofit.value
		else Retrofit.Builder()
			.client(client)
			.addConverterFactory(gsonConverter.value)
			.baseUrl(baseUrl)
			.build()
		return retrofit.create(service)
	}
}
