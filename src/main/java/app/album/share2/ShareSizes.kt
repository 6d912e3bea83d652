/*
 * Pixel sizes from the system display metrics: an 8 dp spacing and a third of the screen width.
 */
package app.album.share2

import android.content.res.Resources

object ShareSizes {
    val SPACING = (8 * Resources.getSystem().displayMetrics.density).toInt()

    val widthThird: Int by lazy { Resources.getSystem().displayMetrics.widthPixels / 3 }

    val DEFAULT_LIMIT = 21
}
