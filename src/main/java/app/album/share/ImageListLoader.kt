/*
 * Serves a paged list of album images. listImages returns the shared mutable list. Each
 * checkPermission call fetches the next page from AlbumImagesRepo with the stored cursor, appends
 * the page and advances the cursor. A null or empty cursor, or a TutorApiException, makes the call
 * return false. cacheImages registers the loaded images' URLs in ImageAuthCache.
 */
package app.album.share

import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.home.images.repo.AlbumImagesRepo
import com.elmedor.common.network.model.TutorApiException
import app.album.share2.ShareSizes
import app.common.paging.AlbumRepository
import app.image.cache.ImageAuthCache

class ImageListLoader(
    val images: MutableList<AlbumImageItem>,
    var currentCursor: String?,
    private val selectedStyleIds: List<Int>
) : AlbumRepository {
  private val repo by lazy { AlbumImagesRepo() }

  override fun listImages(): List<AlbumImageItem> = images

  override suspend fun checkPermission(): Boolean {
    // With no cursor there is nothing to request from, so false is returned before any network
    // call.
    if (currentCursor.isNullOrEmpty()) {
      return false
    }
    val resp = try {
      repo.loadAlbumImages(
          currentCursor,
          ShareSizes.DEFAULT_LIMIT, selectedStyleIds
      )
    } catch (e: TutorApiException) {
      return false
    }
    // The cursor advances before the list is checked, so a page with a null list still moves on
    // and reports true.
    currentCursor = resp.endCursor
    resp.list?.let {
      images.addAll(it)
      cacheImages(it)
    }
    return true
  }

  companion object {
    // Registers thumbnail and full-size URLs of the loaded images in the image cache.
    fun cacheImages(items: List<AlbumImageItem>) {
      val cache = ImageAuthCache
      for (element in items) {
        val image = element.image ?: continue
        val imageId = image.imageId
        val thumbnail = image.thumbnailUrl
        val missingThumbnail = imageId.isNullOrBlank() || thumbnail.isNullOrBlank()
        if (missingThumbnail) {
          continue
        }
        cache.put(
            imageId = imageId,
            imageUrl = thumbnail,
            imageSize = ShareSizes.widthThird
        )
        val hdImageId = image.hdImageId
        val hdImageUrl = image.hdImageUrl
        val missingHd = hdImageId.isNullOrBlank() || hdImageUrl.isNullOrBlank()
        // Without both an HD id and an HD URL, the plain imageUrl is stored at size 0 under the
        // thumbnail's id. If imageUrl is also null, the item is skipped.
        if (missingHd) {
          cache.put(
              imageId = imageId,
              imageUrl = image.imageUrl ?: continue,
              imageSize = 0
          )
        } else {
          cache.put(imageId = hdImageId, imageUrl = hdImageUrl, imageSize = 0)
        }
      }
    }
  }
}
