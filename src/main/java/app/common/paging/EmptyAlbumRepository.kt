/*
 * Album source that denies permission and returns a new empty list on each call.
 */
package app.common.paging

import com.beltavia.business.common.model.AlbumImageItem

object EmptyAlbumRepository : AlbumRepository {
    override suspend fun checkPermission(): Boolean = false

    override fun listImages(): List<AlbumImageItem> = arrayListOf()

}
