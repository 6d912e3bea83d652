/*
 * Wraps a Retrofit service for album images, album statistics, style filters and ongoing tasks;
 * the service is built through ServiceFactory only when first used. Each suspend method calls the
 * matching service method and returns the parsed model unchanged. A 401 HttpException first
 * notifies RequestLogger.logger, if one is set. Other HTTP and general failures are wrapped in
 * TutorApiException, while CancellationException is rethrown as is so that coroutine cancellation
 * still propagates.
 */
package com.beltavia.home.images.repo

import app.album.share2.ShareSizes
import app.net.retry.RequestLogger
import app.network.ServiceFactory
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.business.common.model.StyleFilterInfo
import com.beltavia.common.ui.list.models.ListEnvelope
import com.beltavia.home.images.models.AlbumImagesStatInfo
import com.beltavia.home.images.models.UnfinishedTasks
import com.elmedor.common.network.model.TutorApiException
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class AlbumImagesRepo {

    /**
     * Built on the first read of service, so ServiceFactory is not involved until a request is
     * made.
     */
    private val serviceLazy by lazy {
        ServiceFactory.createService(AlbumImagesService::class.java)
    }

    /**
     * Every read returns the same lazily created instance.
     */
    val service: AlbumImagesService
        get() = serviceLazy

    suspend fun loadAlbumImages(
        startCursor: String? = null,
        limit: Int = 21,
        styleIds: List<Int> = emptyList(),
        imgWidth: Int = ShareSizes.widthThird
    ): ListEnvelope<AlbumImageItem> {
        return try {
            // imgWidth fills both thumbnailWidth and thumbnailHeight, so with the default the
            // request asks for widthThird by widthThird.
            service.loadAlbumImages(
                startCursor, limit, styleIds,
                imgWidth, imgWidth
            )
        } catch (e: HttpException) {
            // 401: the session is no longer valid, reset the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            // Every remaining failure, such as an I/O or conversion error, reaches callers as
            // TutorApiException.
            throw TutorApiException(e)
        }
    }

    suspend fun fetchAlbumStatInfo(
        styleIds: List<Int>
    ): AlbumImagesStatInfo {
        return try {
            // An empty styleIds list adds no styleIds parameter at all.
            service.getAlbumStatInfo(styleIds)
        } catch (e: HttpException) {
            // 401: the session is no longer valid, reset the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (ex: CancellationException) {
            // As in loadAlbumImages, cancellation passes through unwrapped.
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    suspend fun fetchStyleFilters(): StyleFilterInfo {
        return try {
            service.getStyleFilters()
        } catch (e: HttpException) {
            // 401: the session is no longer valid, reset the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * 查询未完成的任务数据
     */
    suspend fun fetchUnfinishedTasks(): UnfinishedTasks {
        return try {
            service.getUnfinishedTasks()
        } catch (e: HttpException) {
            // 401: the session is no longer valid, reset the stored token
            if (e.code() == 401) {
                RequestLogger.logger?.onUnauthorized("")
            }
            throw TutorApiException(e)
        } catch (ex: CancellationException) {
            throw ex
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }

    /**
     * The paths start with "/", so Retrofit resolves them from the root of the base URL's host.
     */
    interface AlbumImagesService {

        /**
         * Retrofit sends each element of styleIds as a separate styleIds query parameter, for
         * example styleIds=1&styleIds=2.
         */
        @GET("/iht-pix-biz/android/albums")
        suspend fun loadAlbumImages(
            @Query("startCursor") startCursor: String?,
            @Query("limit") limit: Int,
            @Query("styleIds") styleIds: List<Int>,
            @Query("thumbnailWidth") imgWidth: Int,
            @Query("thumbnailHeight") imgHeight: Int
        ): ListEnvelope<AlbumImageItem>

        @GET("/iht-pix-biz/android/albums/stat-info")
        suspend fun getAlbumStatInfo(
            @Query("styleIds") styleIds: List<Int>
        ): AlbumImagesStatInfo

        @GET("/iht-pix-biz/android/albums/filter-list")
        suspend fun getStyleFilters(): StyleFilterInfo

        @GET("/iht-pix-biz/android/homepage/ongoing-task-list")
        suspend fun getUnfinishedTasks(): UnfinishedTasks
    }

}
