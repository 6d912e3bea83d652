package app.image

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.image.cache.ImageAuthCache
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.launch

/**
 * Loads a private image by its id: the signed URL comes from ImageAuthCache (or is fetched and
 * cached there), and the request is cached under "url?imageSize=N", the key ImageDownloader and
 * the mini-program share read back from the disk cache.
 */
fun ImageView.loadPrivateImage(
    imageId: String,
    imageSize: Int = 0,
    crossfade: Boolean = false,
    placeholder: Drawable? = null,
    builder: ImageRequest.Builder.() -> Unit = {},
) {
    val cached = ImageAuthCache.find(imageId, imageSize)
    if (cached != null) {
        enqueuePrivate(cached, imageSize, crossfade, placeholder, builder)
        return
    }
    val owner = findViewTreeLifecycleOwner() ?: return
    owner.lifecycleScope.launch {
        ImageAuthCache.fetchAuthUrl(imageId, imageSize)?.let { enqueuePrivate(it, imageSize, crossfade, placeholder, builder) }
    }
}

private fun ImageView.enqueuePrivate(
    url: String,
    imageSize: Int,
    crossfade: Boolean,
    placeholder: Drawable?,
    builder: ImageRequest.Builder.() -> Unit,
) {
    val request = ImageRequest.Builder(context).privateData(url, imageSize)
        .crossfade(crossfade).placeholder(placeholder).target(this)
        .apply(builder).build()
    context.imageLoader.enqueue(request)
}

/** The request data for a signed private-image URL, cached under "url?imageSize=N" (the signature changes, the key doesn't). */
fun ImageRequest.Builder.privateData(url: String, imageSize: Int = 0): ImageRequest.Builder {
    val key = Uri.parse(url).buildUpon().clearQuery().appendQueryParameter("imageSize", imageSize.toString()).toString()
    return data(url).diskCacheKey(key).memoryCacheKey(key)
}
