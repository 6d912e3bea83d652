package app.album.share2

import app.ui.display.DisplayUtils

object ShareSizes {
    /**
     * Eight density-independent pixels in whole pixels, truncated; density 2.75 gives 22.
     */
    val SPACING = (8 * DisplayUtils.getDisplayMetrics().density).toInt()

    val widthThird: Int by lazy { DisplayUtils.getDisplayMetrics().widthPixels / 3 }

    val DEFAULT_LIMIT = 21
}
