/*
 * Turns any Coil model into a Bitmap by suspending until one Coil request finishes.
 * DrawableRequestListener is the request's target and resumes the coroutine with the drawable, or
 * with null on error. The result is drawn into a bitmap at the drawable's intrinsic size.
 */
package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DrawableLoader {

    suspend fun loadDrawable(
        context: Context,
        model: Any?,
        requestConfigurer: (ImageRequest.Builder) -> Unit,
    ): Bitmap? {
        val drawable = suspendCoroutine<Drawable?> { continuation ->
            if (model == null || (model is String && model.isBlank())) {
                continuation.resume(null)
                return@suspendCoroutine
            }

            val requestListener = DrawableRequestListener(
                tag = model,
                continuation = continuation,
            )
            ImageRequest.Builder(context).apply {
                data(model)
                // The configurer runs before the target is set, so a target it gives is
                // overwritten.
                requestConfigurer.invoke(this)
                target(requestListener)
            }.build().also { request ->
                Coil.imageLoader(context).enqueue(request)
            }
        }

        return drawable?.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}
