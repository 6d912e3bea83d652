/*
 * Lazily builds, on the first call, a Retrofit service with 12-second timeouts and returns
 * unexecuted calls; the caller runs them and closes the body.
 */
package com.beltavia.version.download

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

class DownloadApi {

    interface DownloadService {

        /**
         * Streaming keeps the body unbuffered; the full url replaces the base URL, and range is
         * sent as the Range header.
         */
        @Streaming
        @GET
        fun download(@Header("Range") range: String, @Url url: String?): Call<ResponseBody>

    }

    private val service by lazy {
        val retrofit = Retrofit.Builder().baseUrl("https://downloads.example").client(
            OkHttpClient.Builder().connectTimeout(12000, TimeUnit.MILLISECONDS).readTimeout(12000, TimeUnit.MILLISECONDS).writeTimeout(12000, TimeUnit.MILLISECONDS).build()
        ).build()
        retrofit.create(DownloadService::class.java)
    }

    fun downloadFile(range: String, url: String?): Call<ResponseBody> {
        return service.download(range, url)
    }

}
