package app.image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import androidx.transition.CanvasUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DrawableLoader {

    suspend fun loadDrawable(
        context: Context,
        model: Any?,
        requestConfigurer: (e.w.f_2.a) -> Unit,
    ): Bitmap? {
        val drawable = suspendCoroutine<Drawable?> { continuation ->
            if (model == null || (model is String && model.isBlank())) {
                continuation.resume(null)
                return@suspendCoroutine
            }

            // The call stays suspended until this listener resumes the continuation.
            val requestListener = DrawableRequestListener(
                tag = model,
                continuation = continuation,
            )
            e.w.f_2.a(context).apply {
                c = CanvasUtils.O(model)
                // The configurer runs before d, M, N and O are set, so any values it gives those
                // are overwritten.
                requestConfigurer.invoke(this)
                d = requestListener
                M = null
                N = null
                O = null
            }.b().also { request ->
                e.c_2.a(context).c(request)
            }
        }

        // The bitmap takes the drawable's intrinsic width and height.
        return drawable?.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}
