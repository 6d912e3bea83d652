package app.image.loader

import android.graphics.drawable.Drawable
import app.log.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DrawableRequestListener(
    private val tag: Any,
    private val continuation: Continuation<Drawable?>,
) : e.y.a {

    /**
     * Only logs; the continuation is resumed by d or g alone.
     */
    override fun c(placeholder: Drawable?) {
        Logger.logWarning("BitmapHelper", "loadDrawable onStart $tag")
    }

    /**
     * Each request must end in exactly one of d or g; a second resume throws
     * IllegalStateException.
     */
    override fun d(result: Drawable) {
        Logger.logWarning("BitmapHelper", "loadDrawable onSuccess $tag")
        continuation.resume(result)
    }

    override fun g(error: Drawable?) {
        Logger.logWarning("BitmapHelper", "loadDrawable onError $tag")
        continuation.resume(null)
    }
}
