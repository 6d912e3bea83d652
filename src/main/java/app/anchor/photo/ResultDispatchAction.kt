/*
 * Starts upload and detection, passing whether the photo was taken; event must be
 * PhotoSourceState.
 */
package app.anchor.photo

class ResultDispatchAction(
    private val owner: AnchorFragment,
    private val event: AnchorState,
) : () -> Unit {
    override fun invoke() {
        owner.viewModel?.uploadAndDetect((event as AnchorState.PhotoSourceState).byTakePhotos)
    }
}
