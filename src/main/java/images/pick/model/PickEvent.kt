/*
 * Pick events: a result carrying the selected ids and a back-press flag, a cancel, or idle.
 */
package images.pick.model

sealed interface PickEvent {
    class SelectionResult(
        val backPressed: Boolean,
        val selectedImageIds: Array<String> = emptyArray()
    ): PickEvent

    object Cancel : PickEvent

    class Idle : PickEvent
}
