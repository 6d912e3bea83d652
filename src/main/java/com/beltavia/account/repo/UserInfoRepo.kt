/*
 * Loads the user profile and interest info from two GET endpoints through a lazily created
 * Retrofit service. Both fetch methods share one error mapping. A 401 notifies the request logger,
 * cancellation is rethrown untouched, and every other failure becomes TutorApiException.
 */
package com.beltavia.account.repo

import com.beltavia.account.models.UserInterestInfo
import com.beltavia.account.models.UserProfileInfo
import com.elmedor.common.network.model.TutorApiException
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.http.GET

class UserInfoRepo {

    /**
     * The lazy is read directly in each fetch; no public property exposes the service.
     */
    private val serviceLazy = lazy {
        ServiceFactory.createService(AccountService::class.java)
    }

    suspend fun fetchUserProfileInfo(): UserProfileInfo {
        return try {
            serviceLazy.value.getUserProfileInfo()
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            // Wrapped after the 401 check, so callers get TutorApiException for every HTTP status
            // code.
            throw TutorApiException(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun fetchUserInterestInfo(): UserInterestInfo {
        return try {
            serviceLazy.value.getUserInterestInfo()
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (ex: CancellationException) {
            // Kept ahead of the Throwable catch so cancellation is not turned into an API error.
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * The two endpoints sit under different path prefixes but share one service instance.
     */
    interface AccountService {
        @GET("/iht-auth/android/users/profile/get")
        suspend fun getUserProfileInfo(): UserProfileInfo

        @GET("/iht-pix-biz/android/interest")
        suspend fun getUserInterestInfo(): UserInterestInfo
    }
}
