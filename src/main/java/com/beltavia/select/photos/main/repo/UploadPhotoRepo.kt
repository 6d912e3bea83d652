/*
 * Wraps a Retrofit service for an image-detection backend: a lazily built service interface and
 * four suspend methods that forward to it. Every method handles failures the same way. A 401
 * response notifies RequestLogger's logger if one is set. HTTP and other errors are rethrown
 * wrapped in TutorApiException, while CancellationException passes through unchanged.
 */
package com.beltavia.select.photos.main.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.select.photos.main.models.AnchorTaskInfo
import com.beltavia.select.photos.main.models.ImageDetectResult
import com.elmedor.common.network.model.TutorApiException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class UploadPhotoRepo {
    /**
     * The service is built on first access of service, not at construction; exposing the Lazy lets
     * other code check isInitialized() without creating it.
     */
    val serviceLazy = lazy {
        ServiceFactory.createService(
            UploadPhotoService::class.java,
        )
    }

    val service by serviceLazy

    suspend fun createAnchorTask(
        imageId: String,
    ): AnchorTaskInfo {
        return try {
            service.createAnchorTask(imageId)
        } catch (e: HttpException) {
            // Only status 401 fires the unauthorized callback, with an empty argument; the error
            // is still wrapped and thrown afterwards.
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

    suspend fun detectImage(@Query("preTaskId") preTaskId: Long, @Query("imageIds") imageIds: List<String>) {
        try {
            // The call returns nothing, so success only means the POST finished without an error.
            service.detectImage(preTaskId, imageIds)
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

    suspend fun fetchDetectResult(): ImageDetectResult {
        return try {
            service.getDetectResult()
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

    suspend fun resetPhotos(preTaskId: Long) {
        // The service call returns Unit, so this returns that value.
        return try {
            service.resetPhotos(preTaskId)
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

    interface UploadPhotoService {
        @POST("/iht-pix-biz/android/image-detection/anchor")
        suspend fun createAnchorTask(
            @Query("imageId") imageId: String,
        ): AnchorTaskInfo

        @POST("/iht-pix-biz/android/image-detection")
        suspend fun detectImage(@Query("preTaskId") preTaskId: Long, @Query("imageIds") imageIds: List<String>)

        @POST("/iht-pix-biz/android/image-detection/reset")
        suspend fun resetPhotos(@Query("preTaskId") preTaskId: Long)

        @GET("/iht-pix-biz/android/image-detection/images")
        suspend fun getDetectResult(): ImageDetectResult

    }
}
