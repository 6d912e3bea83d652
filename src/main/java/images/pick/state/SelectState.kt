/*
 * Selection position and total count, both defaulting to zero.
 */
package images.pick.state

data class SelectState(
    val selectedIndex: Int = 0,
    val totalCount: Int = 0
)
