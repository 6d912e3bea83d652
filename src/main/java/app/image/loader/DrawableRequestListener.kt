package app.image.loader

import android.graphics.drawable.Drawable
import app.log.Logger
import coil.target.Target
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DrawableRequestListener(
    private val tag: Any,
    private val continuation: Continuation<Drawable?>,
) : Target {

    /**
     * Only logs; the continuation is resumed by onSuccess or onError alone.
     */
    override fun onStart(placeholder: Drawable?) {
        Logger.logWarning("BitmapHelper", "loadDrawable onStart $tag")
    }

    /**
     * Each request must end in exactly one of onSuccess or onError; a second resume throws
     * IllegalStateException.
     */
    override fun onSuccess(result: Drawable) {
        Logger.logWarning("BitmapHelper", "loadDrawable onSuccess $tag")
        continuation.resume(result)
    }

    override fun onError(error: Drawable?) {
        Logger.logWarning("BitmapHelper", "loadDrawable onError $tag")
        continuation.resume(null)
    }
}
