/*
 * Whether share mode is on and which image ids are selected, null by default.
 */
package app.album.share2

class ShareViewState(val inShareMode: Boolean = false, val selectedIds: List<String>? = null)
