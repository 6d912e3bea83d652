/*
 * Shared sizes: 8dp spacing in pixels and half the screen width.
 */
package app.imagepick

import app.util.DisplayUtils

object PickConstants {
    val spacingPx = (8 * DisplayUtils.displayMetrics().density).toInt()
    val halfWidth by lazy { DisplayUtils.displayMetrics().widthPixels / 2 }
}
