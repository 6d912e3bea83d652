/*
 * Exposes four image-detail HTTP endpoints as suspend functions: the style filter list, HD task
 * details, HD task creation and image deletion. A Retrofit interface, created once per repo
 * instance through ServiceFactory, performs each call. Every repo method forwards to it and
 * handles failures the same way. An HTTP 401 first triggers the optional RequestLogger
 * unauthorized hook, then is rethrown wrapped. Coroutine cancellation passes through unchanged,
 * and every other throwable becomes a TutorApiException.
 */
package com.beltavia.generated.images.detail.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.business.common.model.StyleFilterInfo
import com.beltavia.generated.images.detail.model.CreateHDTaskParams
import com.beltavia.generated.images.detail.model.HDTaskDetail
import com.elmedor.common.network.model.TutorApiException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class ImageDetailRepo {
    /**
     * Created on first access and then shared by all four calls; Kotlin's default lazy
     * initialization is synchronized.
     */
    private val detailService : ImageDetailService by lazy {
        ServiceFactory.createService(ImageDetailService::class.java)
    }

    fun service(): ImageDetailService {
        return detailService
    }

    suspend fun getStyleFilterInfo(): StyleFilterInfo {
        try {
            return service().getStyleFilterInfo()
        }catch (e: HttpException) {
            // Only 401 reaches the hook, called with an empty string; other status codes are just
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

    suspend fun getHDTaskDetails(taskId: Int, imageId: String) : HDTaskDetail {
        try {
            return service().getHDTaskDetails(taskId, imageId)
        }catch (e: HttpException) {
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

    suspend fun createHDImageTask(taskId: Int, imageId: String) {
        try {
            // The two ids travel as a JSON body object, and any response payload is ignored.
            service().createHDImageTask(CreateHDTaskParams(taskId, imageId))
        }catch (e: HttpException) {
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

    suspend fun deleteImage(taskId: Int, imageId: String) {
        try {
            service().deleteImage(taskId, imageId)

        }catch (e: HttpException) {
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

    interface ImageDetailService {
        @GET("/iht-pix-biz/android/albums/filter-list")
        suspend fun getStyleFilterInfo(): StyleFilterInfo

        @GET("/iht-pix-biz/android/img-gen-tasks/hd-img/detail")
        suspend fun getHDTaskDetails(@Query("srcTaskId") taskId: Int, @Query("miniImgId") imageId: String) : HDTaskDetail

        @POST("/iht-pix-biz/android/coins/download-hd-img")
        suspend fun createHDImageTask(@Body params: CreateHDTaskParams)

        /**
         * The image is identified only by query parameters; the DELETE has no body.
         */
        @DELETE("/iht-pix-biz/android/images")
        suspend fun deleteImage(@Query("taskId")taskId: Int, @Query("imageId")imageId: String)

    }
}
