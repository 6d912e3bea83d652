/*
 * Builds and installs the app-wide Coil ImageLoader when the first activity is created. It logs
 * memory figures and places a 205 MiB OkHttp cache under the cache root, or under the app cache
 * dir. The same cache backs the disk cache and a stale-entry interceptor on a client derived from
 * the shared service client. The decoder depends on the SDK level, RGB565 depends on free memory,
 * and request events go to a shared listener.
 */
package app.image.loader

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import app.context.ActivityLifecycleAdapter
import app.context.CacheDirUtils
import app.image.cache.DeleteStaleCacheInterceptor
import app.image.cache.DiskCacheFactory
import app.image.cache.MemoryCacheFactory
import app.image.cache.ListenerHolder
import app.log.Logger
import coil.Coil
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import app.network.ServiceFactory
import java.io.IOException
import okhttp3.Cache

class ImageLoaderInitializer(
    private val application: Application,
    private val context: Context,
) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Unregistering first means the setup runs for the first created activity only; later
        // activities never reach it.
        application.unregisterActivityLifecycleCallbacks(this)

        // Memory info
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo().apply { am.getMemoryInfo(this) }
        Logger.logWarning(
            "IhtImageLoader",
            "memory a=${mi.availMem / 1048576L}, t=${mi.totalMem / 1048576L}, th=${mi.threshold / 1048576L}"
        )

        // Fall back to the app cache dir when the cache root is unavailable
        val cacheRootDir = try {
            CacheDirUtils.cacheDir
        } catch (exception: IOException) {
            null
        } ?: context.cacheDir
        val cacheDir = cacheRootDir.resolve("image_cache")
        // This evaluates to 214958080 bytes; the L on the last factor makes the final
        // multiplication a Long.
        val maxSizeBytes = 205 * 1024 * 1024L
        val imageLoaderCache = Cache(directory = cacheDir, maxSize = maxSizeBytes)
        // The same Cache instance goes to the interceptor and to the disk cache factory, so both
        // act on one directory and size limit.
        val imageLoaderOkHttpClient = ServiceFactory.client.newBuilder()
            .addInterceptor(DeleteStaleCacheInterceptor(imageLoaderCache))
            .build()

        val requestBuilder = ImageLoader.Builder(context).apply {
            // Image cache.
            diskCache(DiskCacheFactory(imageLoaderCache))
            // Image bitmap cache.
            memoryCache(MemoryCacheFactory(context))
            // use okhttp call
            okHttpClient(imageLoaderOkHttpClient)
            // Component registry
            run {
                val interceptors = ArrayList<Any>()
                val mappers = ArrayList<Any>()
                val keyers = ArrayList<Any>()
                val fetchers = ArrayList<Any>()
                val decoders = ArrayList<Decoder.Factory>()

                // Decoders
                if (SDK_INT >= 28) {
                    decoders += ImageDecoderDecoder.Factory()
                } else {
                    decoders += GifDecoder.Factory()
                }

                // The lists other than the decoders stay empty.
                components { decoders.forEach { add(it) } }
            }

            // The threshold is 1 GiB of free memory when the loader is built. With 900 MiB free,
            // RGB565 is allowed for images without alpha; with 2 GiB free it is not. The choice
            // stays fixed for the loader's life.
            val isLowMemoryNow = mi.availMem <= 1024L * 1024L * 1024L
            allowRgb565(isLowMemoryNow)

            eventListener(ListenerHolder.listener)
        }.build()

        // The app's singleton ImageLoader from now on.
        Coil.setImageLoader(requestBuilder)
    }
}
