/*
 * Reloads the styles using the selection flag fixed when the action was constructed.
 */
package app.style.select

internal class SetSelectionAction(
    val viewModel: StyleSelectViewModel,
    private val hasSelection: Boolean
) {
    suspend operator fun invoke() {
        viewModel.loadStyles(hasSelection)
    }
}
