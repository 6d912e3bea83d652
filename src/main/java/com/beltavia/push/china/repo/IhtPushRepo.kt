/*
 * Adds and removes the device push token on the backend through Retrofit suspend calls, with a
 * fixed appType. Both methods swallow every failure except coroutine cancellation, so callers get
 * no error result.
 */
package com.beltavia.push.china.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class IhtPushRepo {
    interface IhtPushService {
        @DELETE("/iht-notify/android/tokens")
        suspend fun deleteToken(@Query("token") token: String?, @Query("appType") appType: String)

        @POST("/iht-notify/android/tokens")
        suspend fun sendToken(@Query("token") token: String?, @Query("appType") appType: String)
    }

    /**
     * The service is built on the first read of service.value, from either method, and then
     * reused.
     */
    @JvmField
    val service: Lazy<IhtPushService> = lazy { ServiceFactory.createService(IhtPushService::class.java) }

    suspend fun deleteToken(token: String?) {
        // The inner try turns every error into TutorApiException and the outer catch drops it, so
        // deleteToken returns normally on any failure except cancellation.
        try {
            try {
                service.value.deleteToken(token, "emojiUCNMiPush")
            } catch (e: HttpException) {
                // A 401 calls the unauthorized hook on RequestLogger.logger, if one is set, before
                // the error is wrapped and dropped.
                if (e.code() == 401) {
                    RequestLogger.logger?.onUnauthorized("")
                }
                throw TutorApiException(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw TutorApiException(e)
            }
        } catch (e: TutorApiException) {
            // Failures are ignored
        }
    }

    /**
     * This sends the token with POST and handles errors the same way as deleteToken.
     */
    suspend fun sendToken(token: String?) {
        try {
            try {
                service.value.sendToken(token, "emojiUCNMiPush")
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
        } catch (e: TutorApiException) {
            // Failures are ignored
        }
    }
}
