/*
 * Closed set of one-shot page effects, where only ShowMessage carries data: its message text.
 */
package app.anchor.photo

sealed interface PageEffect {
    object PickPhotos : PageEffect
    class ShowMessage(val message: String) : PageEffect
    object Back : PageEffect
    object Dismiss : PageEffect
    object Refresh : PageEffect
    object Finish : PageEffect
}
