/*
 * Sends a third-party login POST through a Retrofit service created lazily, returns the user
 * parsed from a successful response and marks new registrations. All failures except coroutine
 * cancellation are rethrown as TutorApiException.
 */
package com.beltavia.login.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.login.model.LoginReqParams
import com.beltavia.login.model.LoginRespUser
import com.elmedor.common.network.model.TutorApiException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

class LoginRepo {

  interface LoginService {
    @POST("/iht-auth/android/third-login")
    suspend fun loginWithThirdParty(@Body params: LoginReqParams): Response<LoginRespUser>
  }

  /**
   * The service is built on the first login call, not when the repo is constructed.
   */
  private val loginServiceLazy = lazy {
    ServiceFactory.createService(LoginService::class.java)
  }

  suspend fun login(params: LoginReqParams): LoginRespUser {
    try {
      val response = loginServiceLazy.value.loginWithThirdParty(params)
      if (!response.isSuccessful) {
        throw HttpException(response)
      }
      // A 2xx response with an empty body is treated like an HTTP error, so it also goes through
      // the 401 check and gets wrapped.
      val user = response.body() ?: throw HttpException(response)
      // HTTP 201 marks a newly registered user
      user.isNewRegister = response.code() == 201
      return user
    } catch (ex: CancellationException) {
      throw ex
    } catch (ex: HttpException) {
      // Notify the unauthorized handler, if one is set
      if (ex.code() == 401) {
        RequestLogger.logger?.onUnauthorized("")
      }
      throw TutorApiException(ex)
    } catch (ex: Throwable) {
      throw TutorApiException(ex)
    }
  }
}
