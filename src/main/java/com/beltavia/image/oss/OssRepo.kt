/*
 * Requests upload and download authorizations for private images from the backend and PUTs file
 * bodies to given URLs, all through one Retrofit service created on first access. Each public
 * method rethrows coroutine cancellation untouched, notifies the request logger's unauthorized
 * hook on a 401 when a logger is set, and wraps any other failure in TutorApiException.
 */
package com.beltavia.image.oss

import com.elmedor.common.network.model.TutorApiException
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class OssRepo {
    val serviceLazy = lazy { ServiceFactory.createService(OssService::class.java) }

    /**
     * Each read goes through the lazy holder, so the service is built once, on first use, not when
     * OssRepo is constructed.
     */
    val ossService: OssService
        get() = serviceLazy.value

    /**
     * 上传文件
     * @param url 阿里云上传地址
     * @param body 内容应该是 RequestBody
     */
    suspend fun uploadResource(
        url: String,
        body: RequestBody
    ) {
        try {
            // The url is an absolute address that replaces Retrofit's base URL via @Url, and the
            // body is sent as-is in a PUT.
            ossService.uploadResource(url, body)
        } catch (e: CancellationException) {
            // Caught before Throwable so cancellation of the calling coroutine propagates instead
            // of being turned into an API error.
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * @param count 数量
     * @param format 图片后缀名
     */
    suspend fun loadPrivateUploadAuths(
        count: Int,
        format: String
    ): List<ImageAuth> {
        return try {
            // A null list in the response becomes an empty list, so callers never get null; count
            // is sent as the size query parameter.
            ossService.getPrivateUploadImageAuths(count, format)
                .imageOssAuthorizationList ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * Sends the ids list as the POST body and returns its download authorizations, or an empty
     * list if the server sends none.
     */
    suspend fun loadPrivateDownloadAuths(
        ids: List<String>
    ): List<ImageAuth> {
        return try {
            ossService.getPrivateDownloadImageAuths(ids)
                .imageOssAuthorizationList ?: emptyList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * oss 服务
     */
    interface OssService {
        /**
         * 获取公有文件上传地址
         *
         * @param format 图片后缀名
         */
        @GET("/pigeon-oss/android/images/public/uploadAuthorization")
        suspend fun getPublicImageUploadAuth(@Query("format") format: String): ImageAuth

        /**
         * 获取私有文件上传地址
         *
         * @param format 图片后缀名
         */
        @GET("/pigeon-oss/android/images/private/uploadAuthorization")
        suspend fun getPrivateImageUpdateAuth(@Query("format") format: String): ImageAuth

        /**
         * 上传文件
         */
        @PUT
        suspend fun uploadResource(
            @Url url: String,
            @Body image: RequestBody
        )

        @GET
        suspend fun fetchResource(
            @Url url: String
        )

        /**
         * 获取私有文件上传地址
         */
        @POST("/iht-oss/android/images/private/user-upload-authorization")
        suspend fun getPrivateUploadImageAuths(
            @Query("size") count: Int,
            @Query("format") format: String
        ): ImageAuthsResp

        /**
         * 获取私有文件下载地址
         */
        @POST("/iht-oss/android/images/private/user-download-authorization")
        suspend fun getPrivateDownloadImageAuths(
            @Body imageIds: List<String>
        ): ImageAuthsResp
    }
}
