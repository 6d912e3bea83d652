/*
 * Asks the remote service for the model's status and turns the answer into a ModelStatus, falling
 * back to UNKNOWN for any request failure or unrecognised value. Only coroutine cancellation
 * escapes fetchModelStatus. The Retrofit service is built lazily on the first call and reused
 * after that.
 */
package com.beltavia.home.model

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class ModelRepo {


    private val serviceLazy: Lazy<ModelService> = lazy {
        ServiceFactory.createService(ModelService::class.java)
    }

    suspend fun fetchModelStatus(): ModelStatus {
        return try {
            // Request failures are wrapped into TutorApiException; cancellation is rethrown.
            val statusResp = try {
                serviceLazy.value.getModelStatus()
            } catch (error: HttpException) {
                // A 401 also notifies the optional request logger, with an empty message, before
                // the error is wrapped.
                if (error.code() == 401) {
                    RequestLogger.logger?.onUnauthorized("")
                }
                throw TutorApiException(error)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                throw TutorApiException(error)
            }
            // Matches the raw status against each enum's string. For example, "generated" gives
            // GENERATED, while null or an unlisted value finds no match and falls back to UNKNOWN.
            ModelStatus.values().firstOrNull { it.status == statusResp.status } ?: ModelStatus.UNKNOWN
        } catch (error: TutorApiException) {
            // Catches only the wrapped failures thrown just above, so callers see UNKNOWN instead
            // of an exception.
            ModelStatus.UNKNOWN
        }
    }

    interface ModelService {

        @GET("/iht-pix-biz/android/model")
        suspend fun getModelStatus(): ModelStatusResp

        @POST("/iht-pix-biz/android/interest/reset")
        suspend fun resetModel(@Query("sellPlanId") sellPlanId: Int)
    }
}
