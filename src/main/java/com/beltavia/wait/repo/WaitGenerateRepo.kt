/*
 * Calls the generation service through a Retrofit interface to create an image generation task and
 * to poll its progress. Both methods turn failures into their own exception types. The service
 * proxy is built lazily on first use and then reused by both methods. Before rethrowing, each
 * method reports an HTTP 401 to the shared request logger, and coroutine cancellation passes
 * through unchanged.
 */
package com.beltavia.wait.repo

import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.wait.models.CreateGenerateTaskParams
import com.beltavia.wait.models.CreateTaskException
import com.beltavia.wait.models.GenerateTaskDetails
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

class WaitGenerateRepo {

    private val service: WaitGenerateService by lazy {
        ServiceFactory.createService(WaitGenerateService::class.java)
    }

    suspend fun createTask(
        params: CreateGenerateTaskParams
    ): GenerateTaskDetails {
        return try {
            service.createTask(params)
        } catch (e: HttpException) {
            // On a 401, the logger's unauthorized hook runs only if a logger is set, and the HTTP
            // error is still wrapped and thrown afterwards.
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw CreateTaskException(e)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw CreateTaskException(e)
        }
    }

    /**
     * This uses the same handling as createTask, but failures surface as TutorApiException.
     */
    suspend fun fetchTaskDetail(
        taskId: Int
    ): GenerateTaskDetails {
        return try {
            service.getTaskDetail(taskId)
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            throw e
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * Both endpoints decode their response body straight into GenerateTaskDetails, so creating and
     * polling a task share one model.
     */
    interface WaitGenerateService {

        /**
         * 生图任务接口
         */
        @POST("/iht-pix-biz/android/img-gen-tasks/emoji-task")
        suspend fun createTask(
            @Body params: CreateGenerateTaskParams
        ): GenerateTaskDetails

        /**
         * 生图任务查询接口
         */
        @GET("/iht-pix-biz/android/img-gen-tasks/{taskId}/progress")
        suspend fun getTaskDetail(
            @Path("taskId") taskId: Int
        ): GenerateTaskDetails
    }


}
