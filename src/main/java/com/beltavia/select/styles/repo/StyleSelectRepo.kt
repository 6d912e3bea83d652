/*
 * Wraps a lazily built Retrofit service for three style endpoints. Each public suspend method
 * calls one endpoint and handles failures the same way. An HTTP 401 first calls onUnauthorized on
 * RequestLogger.logger with an empty string, and any HttpException or other Throwable is rethrown
 * as TutorApiException. CancellationException passes through unwrapped so coroutine cancellation
 * still propagates.
 */
package com.beltavia.select.styles.repo

import com.beltavia.select.styles.models.net.ImageStyleResp
import com.beltavia.select.styles.models.net.PreviewStyleInfo
import com.beltavia.select.styles.models.net.RecommendStyleInfo
import com.elmedor.common.network.model.TutorApiException

import app.net.retry.RequestLogger
import app.network.ServiceFactory

import java.util.concurrent.CancellationException

import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

class StyleSelectRepo {

    /**
     * Built on the first getService() call. Kotlin's default lazy is synchronized, so concurrent
     * first calls still create only one service.
     */
    private val service: Lazy<StyleSelectService> = lazy {
        ServiceFactory.createService(
            StyleSelectService::class.java
        )
    }

    suspend fun getImageStyle(reCreate: Boolean): ImageStyleResp {
        return try {
            getService().getStyleInfo(reCreate)
        } catch (e: HttpException) {
            // Unauthorized: clear the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * Every call after the first returns the same service instance.
     */
    fun getService() = service.value

    interface StyleSelectService {
        /**
         * In Retrofit, a path with a leading slash replaces any path in the base URL, keeping only
         * its scheme and host.
         */
        @GET("/iht-pix-biz/android/img-style/with-type")
        suspend fun getStyleInfo(@Query("recreate") recreate: Boolean): ImageStyleResp

        @GET("/iht-pix-biz/android/img-style/gif-recommend")
        suspend fun getRecommendStyleInfo(@Query("gender") gender: String): RecommendStyleInfo

        @GET("/iht-pix-biz/android/img-style/first-gen-recommend")
        suspend fun getPreviewStyles(@Query("preTaskId") preTaskId: Long): PreviewStyleInfo
    }

    suspend fun getRecommendStyle(gender: String): RecommendStyleInfo {
        return try {
            getService().getRecommendStyleInfo(gender)
        } catch (e: HttpException) {
            // As in getImageStyle, only a 401 triggers the callback; other status codes are just
            // wrapped.
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun getPreviewStyle(taskId: Long): PreviewStyleInfo {
        return try {
            getService().getPreviewStyles(taskId)
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}

/**
 * URL of a style's display image by its id; width and height 0 ask for the original size.
 */
fun styleImageUrl(imageId: String?, width: Int = 0, height: Int = 0): String =
    "${RequestLogger.logger?.baseUrl.orEmpty()}/iht-pix-biz/android/img-style/image/$imageId?width=$width&height=$height"
