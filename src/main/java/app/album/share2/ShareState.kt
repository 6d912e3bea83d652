/*
 * Images waiting to be shared, possibly null, and a disappear timestamp defaulting to 0.
 */
package app.album.share2

class ShareState(
    val needShareImageIds: Array<String>? = null,
    val disappearTimestamp: Long = 0
)
