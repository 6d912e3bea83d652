/*
 * Profile values: an optional avatar and nickname, and a coin count defaulting to 0.
 */
package app.album.share2

class ProfileState(
    val avatar: String? = null,
    val nickname: String? = null,
    val coinCount: Int = 0
)
