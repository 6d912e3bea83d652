/*
 * Callbacks the share bar controller and its click listeners invoke for share actions.
 */
package app.album.share.contract

interface ShareCallbacks {
    fun shareImages(ids: Array<String>?)

    fun onQuickShare()

    fun onShareEntry()
}
