/*
 * Reads the image item and index from a select-image action and runs a DeleteImageAction with them
 * in the view model's coroutine scope.
 */
package app.imagedetail

import androidx.lifecycle.viewModelScope
import images.pick.state.PickAction
import com.beltavia.generated.images.detail.ImageDetailFragment
import kotlinx.coroutines.launch

internal class ImageItemLambda(
    private val fragment: ImageDetailFragment,
    private val action: PickAction
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The action must be a SelectImageAction; any other PickAction subtype throws
        // ClassCastException here.
        val selectedAction = action as PickAction.SelectImageAction
        val imageItem = selectedAction.imageItem
        val selectedIndex = selectedAction.selectedIndex
        viewModel.viewModelScope.launch { DeleteImageAction(viewModel, imageItem, selectedIndex).execute() }
    }
}
