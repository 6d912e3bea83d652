/*
 * Builds Bundles describing a mini program page to share. buildBundle needs two tokens from
 * TokenService and returns null if either is missing. It adds a preview path from Coil's disk
 * cache when the first image is cached. fetchBundle builds a token-free index page path and never
 * returns null.
 */
package app.share.miniprogram

import android.net.Uri
import android.os.Bundle
import app.common.paging.BundleService
import app.common.paging.ServiceLocator
import app.common.paging.TokenService
import app.common.resource.ResourceUtils
import app.context.AppContextHolder
import app.image.cache.ImageAuthCache
import coil.Coil

class MiniProgramShareBundler : BundleService {
    /**
     * TokenService is resolved on first use, so it must be registered with ServiceLocator before
     * buildBundle first runs.
     */
    private val tokenServiceLazy = lazy { ServiceLocator.resolve(TokenService::class.java) }

    override suspend fun buildBundle(
        urls: List<String>,
        from: String,
        index: Int,
    ): Bundle? {
        val pagePath = "/pages/share-list/index"
        // If the exchange gives null, the method returns before fetchToken is called.
        val shareToken = tokenServiceLazy.value.exchangeToken("userToken", pagePath) ?: return null
        val userToken = tokenServiceLazy.value.fetchToken(urls) ?: return null
        // With from="album" this gives
        // "/pages/share-list/index?from=album&shareToken=…&sharerToken=…", with each value
        // URL-encoded.
        val miniProgramPath =
            Uri.parse(pagePath)
                .buildUpon()
                .appendQueryParameter("from", from)
                .appendQueryParameter("shareToken", shareToken)
                .appendQueryParameter("sharerToken", userToken)
                .toString()

        var imageLocalPath: String? = null
        // Only the first URL is looked up, and index is passed both to ImageAuthCache.find and as
        // imageSize.
        val url = urls.firstOrNull()?.let { ImageAuthCache.find(it, index) }
        if (url != null) {
            val safeUrl =
                Uri.parse(url).buildUpon().clearQuery()
                    .appendQueryParameter("imageSize", index.toString()).toString()
            // The snapshot is closed by use, and only its file path is kept.
            val localPath = Coil.imageLoader(AppContextHolder.instance).diskCache?.get(safeUrl)?.use { it.data }
            imageLocalPath = localPath?.let { it.toString() }
        }

        val desc = ResourceUtils.getString(MiniProgramStringIds.iht_share_images_to_mini_program_desc)
        return Bundle().apply {
            putString("mini_program_page_path", miniProgramPath)
            // This stays null when there is no URL or no cache entry.
            putString("preview_image_local_path", imageLocalPath)
            putString("share_desc", desc)
        }
    }

    override suspend fun fetchBundle(from: String): Bundle {
        val pagePath = "/pages/index/index"
        val miniProgramPath =
            Uri.parse(pagePath)
                .buildUpon()
                .appendQueryParameter("from", from)
                .toString()
        val desc = ResourceUtils.getString(MiniProgramStringIds.iht_share_to_mini_program_desc)
        return Bundle().apply {
            putString("mini_program_page_path", miniProgramPath)
            putString("share_desc", desc)
        }
    }
}
