/*
 * Adds a Chucker interceptor to OkHttp clients so their HTTP traffic can be inspected inside the
 * app.
 */
package app.common

import android.content.Context
import app.network.NetworkConfigurer
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.OkHttpClient

/**
 * 自定义 NetworkConfigurer，用于为 OkHttpClient 添加拦截器。
 */
class OkHttpConfigurer(private val context: Context) : NetworkConfigurer {
    /**
     * Each call creates a separate interceptor bound to the given context.
     */
    override fun configure(builder: OkHttpClient.Builder) {
        val interceptor = ChuckerInterceptor(context)
        builder.addInterceptor(interceptor)
    }
}
