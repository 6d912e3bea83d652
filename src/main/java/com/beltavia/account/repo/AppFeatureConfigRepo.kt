/*
 * Fetches app version, statistics and coin configuration from three GET endpoints through one
 * Retrofit service that is created on first use. Each fetch method calls its service method and
 * maps failures the same way. An HTTP 401 first notifies the request logger, and then any HTTP or
 * other error is rethrown as TutorApiException. Cancellation passes through unchanged, so
 * coroutine cancellation keeps working.
 */
package com.beltavia.account.repo

import com.beltavia.account.models.AppStatInfo
import com.beltavia.account.models.AppVersionConfig
import com.beltavia.account.models.CoinConfig
import com.elmedor.common.network.model.TutorApiException
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET

class AppFeatureConfigRepo {

    /**
     * The service is built on the first read of service, not when the repo is constructed; lazy's
     * default mode synchronizes that first creation across threads.
     */
    private val serviceLazy = lazy {
        ServiceFactory.createService(AppFeatureConfigService::class.java)
    }

    val service: AppFeatureConfigService
        get() = serviceLazy.value

    suspend fun fetchAppVersionConfig(): AppVersionConfig {
        return try {
            service.appVersionConfig()
        } catch (ex: HttpException) {
            // Only a 401 reaches the logger, and only when a logger is set; every other status
            // code is just wrapped.
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (ex: CancellationException) {
            // Rethrown as is so a cancelled coroutine stays cancelled; without this clause the
            // Throwable catch below would wrap it, and callers would see an API error instead.
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun fetchAppStatInfo(): AppStatInfo {
        return try {
            service.appStatInfo()
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun fetchCoinConfig(): CoinConfig {
        return try {
            service.coinConfig()
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * The leading slash makes Retrofit resolve each path from the base URL's host root, dropping
     * any path in the base URL; each suspend method returns the parsed response body.
     */
    interface AppFeatureConfigService {
        @GET("/iht-pix-biz/android/apps/current")
        suspend fun appVersionConfig(): AppVersionConfig

        @GET("/iht-pix-biz/android/coins/config")
        suspend fun coinConfig(): CoinConfig

        @GET("/iht-pix-biz/android/app-stat-info")
        suspend fun appStatInfo(): AppStatInfo
    }
}
