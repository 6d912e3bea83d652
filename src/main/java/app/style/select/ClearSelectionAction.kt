/*
 * Reloads the styles on the view model with the selection flag turned off.
 */
package app.style.select

internal class ClearSelectionAction(val viewModel: StyleSelectViewModel) {
    
    suspend operator fun invoke() {
        viewModel.loadStyles(false)
    }
}
