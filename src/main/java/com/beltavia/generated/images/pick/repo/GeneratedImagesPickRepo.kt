/*
 * Wraps four Retrofit calls for an image-generation task: reading its details, posting picked
 * image ids, posting satisfaction feedback and reading that feedback back. Each suspend method
 * reaches the network through getService(), which builds the service on first use and reuses it
 * for this repo instance. All four share one error scheme. An HTTP 401 is first reported to the
 * request logger, and every HTTP error is then rethrown as TutorApiException. Coroutine
 * cancellation passes through unchanged, and any other throwable is also wrapped in
 * TutorApiException.
 */
package com.beltavia.generated.images.pick.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.generated.images.pick.models.GeneratedImagesPickRequestParams
import com.beltavia.generated.images.pick.models.ImageFeedbackInfo
import com.beltavia.generated.images.pick.models.TaskDetails
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class GeneratedImagesPickRepo {

    /**
     * Passing size 512, for example, asks the server for images of 512 by 512.
     */
    suspend fun fetchTaskDetails(taskId: Int, size: Int): TaskDetails {
        return try {
            // The same size is requested for width and height
            getService().getTaskDetails(taskId, size, size)
        } catch (httpException: HttpException) {
            // The report happens only when a logger is installed, because the safe call skips a
            // null one; the exception is thrown either way.
            if (httpException.code() == 401) {
                // Unauthorized, invalid token
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(httpException)
        } catch (error: CancellationException) {
            // This catch must stay before the Throwable catch, or cancellation would be wrapped
            // and parent scopes would no longer see it as cancellation.
            throw error
        } catch (throwable: Throwable) {
            // Any other failure of the call is wrapped too, so callers only see TutorApiException
            // or cancellation.
            throw TutorApiException(throwable)
        }
    }

    /**
     * Returns nothing; success is signalled only by not throwing.
     */
    suspend fun pickImages(taskId: Int, pickedImageIds: List<String>) {
        try {
            getService().pickImage(GeneratedImagesPickRequestParams(taskId, pickedImageIds))
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                // Unauthorized, invalid token
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(httpException)
        } catch (error: CancellationException) {
            throw error
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    suspend fun submitFeedback(taskId: Int, satisfied: Boolean) {
        try {
            // The task id goes in the path and the flag is sent as the JSON body.
            getService().feedback(taskId = taskId, ImageFeedbackInfo(satisfied = satisfied))
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                // Unauthorized, invalid token
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(httpException)
        } catch (error: CancellationException) {
            throw error
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    suspend fun fetchFeedbackInfo(taskId: Int): ImageFeedbackInfo {
        try {
            // Returns the parsed body straight from the try, so every failure path below throws
            // instead of returning a value.
            return getService().getFeedbackInfo(taskId = taskId)
        } catch (httpException: HttpException) {
            if (httpException.code() == 401) {
                // Unauthorized, invalid token
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(httpException)
        } catch (error: CancellationException) {
            throw error
        } catch (throwable: Throwable) {
            throw TutorApiException(throwable)
        }
    }

    interface GeneratedImagesPickService {
        /**
         * Paths start with a slash, so Retrofit resolves them against the host root and ignores
         * any path in the base URL.
         */
        @GET("/iht-pix-biz/android/img-gen-tasks/{taskId}/detail")
        suspend fun getTaskDetails(
            @Path("taskId") taskId: Int,
            @Query("imgWidth") imgWidth: Int,
            @Query("imgHeight") imgHeight: Int
        ): TaskDetails

        @POST("/iht-pix-biz/android/img-gen-tasks/pick-image")
        suspend fun pickImage(
            @Body params: GeneratedImagesPickRequestParams
        )

        @POST("/iht-pix-biz/android/feedback/{taskId}")
        suspend fun feedback(
            @Path("taskId") taskId: Int,
            @Body params: ImageFeedbackInfo
        )

        @GET("/iht-pix-biz/android/feedback/{taskId}/detail")
        suspend fun getFeedbackInfo(
            @Path("taskId") taskId: Int
        ): ImageFeedbackInfo
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * service.
     */
    @JvmField
    val serviceHolder: Lazy<GeneratedImagesPickService> = lazy {
        ServiceFactory.createService(GeneratedImagesPickService::class.java)
    }

    fun getService(): GeneratedImagesPickService = serviceHolder.value
}
