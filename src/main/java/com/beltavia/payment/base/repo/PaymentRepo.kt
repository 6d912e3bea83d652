/*
 * Wraps a Retrofit service that creates payment orders and fetches their fees, and turns every
 * non-cancellation failure into TutorApiException. createOrder first tries the POST. An
 * HttpException from it goes to conflictOrderId, which recovers an existing order id from a 409
 * body or rethrows. The outer catch then reports 401s to RequestLogger and wraps the error.
 * CancellationException is rethrown untouched so coroutine cancellation still works, and the
 * service is built lazily on first use through PaymentServiceFactory.
 */
package com.beltavia.payment.base.repo

import app.context.GsonHelper
import app.net.retry.RequestLogger
import com.beltavia.payment.base.models.CreateOrderParams
import com.beltavia.payment.base.models.CreateOrderResp
import com.beltavia.payment.base.models.FeeResp
import com.beltavia.payment.base.models.OrderCreateFailedData
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.CancellationException

class PaymentRepo {
    /**
     * Built on first access by invoking the factory object; the default lazy mode synchronizes
     * that first build.
     */
    private val service by lazy(PaymentServiceFactory)

    suspend fun createOrder(params: CreateOrderParams): Int {
        return try {
            try {
                service.createOrder(params).orderId
            } catch (e: retrofit2.HttpException) {
                // A 409 whose body lists conflictOrderIds [812, 813] yields 812, as if the create
                // had succeeded; any other error is rethrown to the outer catch.
                conflictOrderId(e)
            }
        } catch (e: retrofit2.HttpException) {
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

    // A 409 response carries the already existing order; its first id is used instead.
    private fun conflictOrderId(e: retrofit2.HttpException): Int {
        if (e.code() != 409) {
            throw e
        }
        // Null when there is no response or no error body, which leads to rethrowing the original
        // 409.
        val bodyStr = e.response()?.errorBody()?.string()
        val bodyAsOrderCreateFailedData = if (bodyStr != null) {
            GsonHelper.fromJson(bodyStr, OrderCreateFailedData::class.java)
        } else {
            null
        }
        if (bodyAsOrderCreateFailedData == null) {
            throw e
        }
        // A null or empty id list also rethrows the 409, which createOrder then wraps.
        return bodyAsOrderCreateFailedData.conflictOrderIds?.firstOrNull() ?: throw e
    }

    /**
     * Same error mapping as createOrder, without any conflict recovery.
     */
    suspend fun getFee(orderId: Int): FeeResp {
        return try {
            service.getFeeInfo(orderId)
        } catch (e: retrofit2.HttpException) {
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
     * Paths start with a slash, so Retrofit resolves them from the host root and ignores any path
     * in the base URL.
     */
    interface PaymentService {

        @POST("/iht-order-gateway/android/orders")
        suspend fun createOrder(
            @Body params: CreateOrderParams
        ): CreateOrderResp

        @GET("/iht-commerce/android/{orderId}/fee")
        suspend fun getFeeInfo(
            @Path("orderId") orderId: Int
        ): FeeResp

    }

}
