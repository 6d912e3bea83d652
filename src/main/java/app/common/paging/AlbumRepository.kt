/*
 * Contract for checking album access and listing the album's images.
 */
package app.common.paging

import com.beltavia.business.common.model.AlbumImageItem

interface AlbumRepository {
    suspend fun checkPermission(): Boolean
    fun listImages(): List<AlbumImageItem>
}
