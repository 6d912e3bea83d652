/*
 * Logs each failed Coil image load as a warning: the request data with its query string removed,
 * then the error message.
 */
package app.image.cache

import android.net.Uri
import app.log.Logger
import coil.EventListener
import coil.request.ErrorResult
import coil.request.ImageRequest

class ImageLoadListener : EventListener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        Logger.tag("AppImageLoader")
        Logger.logWarning(
            Uri.parse(request.data.toString()).buildUpon().clearQuery().build().toString()
                    + " "
                    + result.throwable.message
        )
    }
}
