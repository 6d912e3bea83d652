/*
 * Two one-off effects the pick screen emits: close and submit.
 */
package images.pick.state

interface PickEffect {
    object CloseEffect : PickEffect
    object SubmitEffect : PickEffect
}
