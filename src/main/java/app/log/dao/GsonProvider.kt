/*
 * Shares one Gson instance, created on first use and then reused.
 */
package app.log.dao

import com.google.gson.Gson

object GsonProvider {
    private val lazyGson by lazy { Gson() }
    fun gson() = lazyGson
}
