/*
 * Holds an item count that defaults to zero.
 */
package images.pick.state

data class ImageDetailContent(
    val withoutLoopItemCount: Int = 0
)
