/*
 * Exposes two share endpoints through three suspend calls. Each call runs the request and, on HTTP
 * 401, calls the unauthorized hook if RequestLogger has a logger. HTTP errors and other failures
 * are rethrown as TutorApiException, so callers handle a single type. CancellationException passes
 * through unchanged.
 */
package com.beltavia.share

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class ShareRepo {

    internal interface ShareService {
        @GET("/iht-pix-biz/android/share/info")
        suspend fun getShareInfo(
            @Query("shareInfoType") shareInfoType: String,
            @Query("page") page: String,
        ): ShareInfo

        @POST("/iht-pix-biz/android/share/create-record")
        suspend fun createShareRecord(@Body params: ShareRecordParams): ShareRecordResp

    }

    /**
     * The Retrofit service is built on the first request, not when ShareRepo is constructed.
     */
    private val serviceLazy = lazy { ServiceFactory.createService(ShareService::class.java) }
    private val service: ShareService by serviceLazy

    suspend fun fetchQrCode(): String? {
        return try {
            // Fixed type and page arguments. Only qrCode is returned, and it may be null or empty.
            service.getShareInfo("userTokenWithQR", "pages/index/index").qrCode
        } catch (e: HttpException) {
            // Only 401 triggers the callback, which gets an empty string. Other codes are just
            // wrapped.
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            // The HttpException is kept as the cause, so callers can still read the status code.
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            // 不要转换，会导致全局性协程无法cancel
            throw e
        } catch (e: Throwable) {
            // Cancellation is caught above, so only non-cancellation failures reach this point and
            // are wrapped.
            throw TutorApiException(e)
        }
    }

    /**
     * Same flow as fetchQrCode, but the caller chooses the type and page and receives the whole
     * ShareInfo.
     */
    suspend fun fetchShareInfo(shareInfoType: String, page: String): ShareInfo {
        return try {
            service.getShareInfo(shareInfoType, page)
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            // 不要转换，会导致全局性协程无法cancel
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * Sends the id list as is, even when it is empty, and returns only sharerToken, which may be
     * null.
     */
    suspend fun createShareRecord(sharedImageIds: List<String>): String? {
        return try {
            val params = ShareRecordParams(sharedImageIds)
            service.createShareRecord(params).sharerToken
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            // 不要转换，会导致全局性协程无法cancel
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
}
