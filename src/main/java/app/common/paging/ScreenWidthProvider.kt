/*
 * Reads the system display width in pixels once, at construction, and returns that cached value
 * afterwards.
 */
package app.common.paging

import android.content.res.Resources

class ScreenWidthProvider : WidthProvider {
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    override fun getWidth(): Int = screenWidth
}
