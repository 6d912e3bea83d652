/*
 * Contract supplying a width as an integer, in pixels for ScreenWidthProvider.
 */
package app.common.paging

interface WidthProvider {
    fun getWidth(): Int
}
