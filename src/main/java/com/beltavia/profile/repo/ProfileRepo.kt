/*
 * Wraps three profile endpoints (nickname, avatar, account deletion) in suspend functions that
 * turn every failure into TutorApiException. The Retrofit service is built on first use and reused
 * afterwards. Each wrapper follows the same pattern. An HTTP 401 first notifies the shared
 * RequestLogger, then the error is wrapped. Coroutine cancellation is rethrown untouched, and any
 * other throwable is wrapped.
 */
package com.beltavia.profile.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class ProfileRepo {
    /**
     * Each value travels as a query parameter on a POST, and Retrofit leaves out a query parameter
     * whose value is null.
     */
    interface ProfileService {
        @POST("/iht-auth/android/users/profile/update/nickname")
        suspend fun updateNickname(@Query("nickname") nickname: String?)

        @POST("/iht-auth/android/account/cancel")
        suspend fun deleteAccount()

        @POST("/iht-auth/android/users/profile/update/avatar")
        suspend fun updateAvatar(@Query("avatar") avatar: String?)
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create only one
     * service.
     */
    val profileServiceLazy: Lazy<ProfileService> = lazy<ProfileService> {
        ServiceFactory.createService<ProfileService>(
            ProfileService::class.java
        )
    }
    fun getProfileService(): ProfileService {
        return profileServiceLazy.value
    }

    suspend fun deleteAccount() {
        try {
            getProfileService().deleteAccount()
        } catch (ex: HttpException) {
            // Only 401 triggers the unauthorized callback, and it is skipped when no logger is
            // set; other status codes are just wrapped.
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            throw TutorApiException(cause)
        }
    }

    /**
     * A null url sends the request with no avatar parameter.
     */
    suspend fun updateAvatar(url: String?) {
        try {
            getProfileService().updateAvatar(url)
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            throw TutorApiException(cause)
        }
    }

    /**
     * Same error mapping as deleteAccount, so callers only ever see TutorApiException or
     * cancellation.
     */
    suspend fun updateNickname(nickname: String?) {
        try {
            getProfileService().updateNickname(nickname)
        } catch (ex: HttpException) {
            if (ex.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(ex)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            throw TutorApiException(cause)
        }
    }
}
