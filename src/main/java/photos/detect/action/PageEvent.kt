/*
 * Sealed set of page-level events. Most are field-less classes with identity equality, so two
 * instances never compare equal; ResetEvent is one shared object.
 */
package photos.detect.action

sealed interface PageEvent {
    class PreloadEvent(val preTaskId: Long) : PageEvent
    class GenderSelectedEvent(val selectedGender: String, val imageIds: Array<String>) : PageEvent
    class VisibilityEvent(val willVisible: Boolean) : PageEvent
    class EmptyEvent : PageEvent
    object ResetEvent : PageEvent
    class BackEvent : PageEvent
    class CloseEvent : PageEvent
    class RefreshEvent : PageEvent
    class PauseEvent : PageEvent
}
