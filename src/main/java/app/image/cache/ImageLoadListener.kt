package app.image.cache

import android.net.Uri
import app.log.Logger

class ImageLoadListener : e.f_2 {
    override fun c(request: e.w.f_2, result: e.w.d_2) {
        Logger.tag("AppImageLoader")
        // Query string is stripped so only scheme, host and path are logged.
        Logger.w(
            Uri.parse(request.b.toString()).buildUpon().clearQuery().build().toString()
                    + " "
                    + result.c.message
        )
    }
}
