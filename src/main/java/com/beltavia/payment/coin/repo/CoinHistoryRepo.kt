/*
 * Fetches one page of history from a Retrofit GET endpoint and rethrows failures as
 * TutorApiException. The service is created lazily on the first call. A 401 response notifies the
 * request logger before the exception is wrapped, and cancellation passes through unchanged.
 */
package com.beltavia.payment.coin.repo

import com.beltavia.payment.coin.history.CoinsHistoryInfo
import com.elmedor.common.network.model.TutorApiException
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

class CoinHistoryRepo {
    /**
     * Built on the first fetch, so ServiceFactory is not used until then.
     */
    private val coinService by lazy { ServiceFactory.createService(CoinService::class.java) }

    suspend fun fetchCoinsHistory(startCursor: String?, pageSize: Int): CoinsHistoryInfo {
        return try {
            coinService.getCoinsHistory(startCursor, pageSize)
        } catch (e: HttpException) {
            // Unauthorized: reset the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            // This catch must come before the Throwable one, or coroutine cancellation would be
            // wrapped as an API error instead of propagating.
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    interface CoinService {
        @GET("/iht-pix-biz/android/coins/history")
        suspend fun getCoinsHistory(
            @Query("startCursor") startCursor: String?,
            @Query("limit") limit: Int
        ): CoinsHistoryInfo
    }
}
