/*
 * Streams an image from an absolute URL through a Retrofit service built lazily, rethrowing
 * coroutine cancellation unchanged and wrapping every other failure in TutorApiException.
 */
package com.beltavia.image.download

import com.elmedor.common.network.model.TutorApiException
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class ImageDownloadRepo {
    val serviceLazy = lazy { ServiceFactory.createService(ImageDownloadService::class.java) }

    suspend fun download(url: String): ResponseBody {
        return try {
            // @Url replaces the base URL, so url must be a full address; @Streaming leaves the
            // body unbuffered, so the caller owns it and must close it.
            serviceLazy.value.download(url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * 下载图片
     */
    interface ImageDownloadService {
        @Streaming
        @GET
        suspend fun download(@Url url: String): ResponseBody
    }
}
