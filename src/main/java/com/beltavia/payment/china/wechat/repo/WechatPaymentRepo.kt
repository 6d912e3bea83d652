/*
 * Calls two backend POST endpoints through a Retrofit service: one fetches WeChat Pay prepay
 * parameters for an order id, the other fetches payment status for an outTradeNo. Both methods
 * share the same error handling. Failures are wrapped in TutorApiException, an HTTP 401 is also
 * reported to RequestLogger's logger, and coroutine cancellation is rethrown unchanged.
 */
package com.beltavia.payment.china.wechat.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.payment.china.wechat.model.ValidateResp
import com.beltavia.payment.china.wechat.model.WxPrepareResp
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

/**
 * WechatPay APIs
 * */
class WechatPaymentRepo {
    /**
     * The service is built on first use, so creating the repo does no network setup.
     */
    private val service by lazy { ServiceFactory.createService(WechatPaymentService::class.java) }

    suspend fun prepare(orderId: Int): WxPrepareResp {
        return try {
            service.prepare(orderId)
        } catch (e:HttpException) {
            // A 401 is reported to the logger when one is set, but the error is still wrapped and
            // thrown.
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

    suspend fun validate(outTradeNo: String): ValidateResp {
        return try {
            service.validate(outTradeNo)
        } catch (e:HttpException) {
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

    interface WechatPaymentService {
        @POST("/iht-commerce/android/pay/wechat-pay/prepay")
        suspend fun prepare(@Query("orderId") orderId: Int): WxPrepareResp

        @POST("/iht-commerce/android/pay/wechat-pay/payment-status")
        suspend fun validate(@Query("outTradeNo") outTradeNo: String): ValidateResp
    }
}
