/*
 * Wraps two suspend calls to a payment HTTP service: a balance payment for an order and a fetch of
 * the recommended sale plan. Both methods share the same error mapping. An HTTP 401 first notifies
 * the request logger, if one is set. Cancellation is rethrown untouched. Every other failure, HTTP
 * or not, reaches the caller as TutorApiException.
 */
package com.beltavia.payment.model.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.payment.model.models.SalePlanRecommendInfo
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class ModelPaymentRepo {
    /**
     * The Retrofit service is built on the first call to either method and then reused by both.
     */
    private val paymentServiceLazy = lazy {
        ServiceFactory.createService(ChinaPaymentService::class.java)
    }

    interface ChinaPaymentService {
        @POST("/iht-commerce/android/pay/balance")
        suspend fun balancePay(@Query("orderId") orderId: Int)

        @GET("/iht-pix-biz/android/plan/recommend")
        suspend fun getSalePlanRecommendInfo(): SalePlanRecommendInfo
    }

    suspend fun payBalance(orderId: Int) {
        try {
            paymentServiceLazy.value.balancePay(orderId)
        } catch (e: HttpException) {
            // Only a 401 triggers the unauthorized callback, and it passes an empty string. Other
            // HTTP codes are just wrapped.
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: CancellationException) {
            throw e // 中断异常
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun loadSalePlanRecommendInfo(): SalePlanRecommendInfo {
        return try {
            paymentServiceLazy.value.getSalePlanRecommendInfo()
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
