/*
 * Handles the start button by clearing the selection flag and logging the click with the number of
 * selected ids. It then resolves recommended ids from a task status. When recreate is set, that
 * status comes from running inside the fragment; otherwise it comes from preparing the fragment.
 */
package app.style.select

import com.beltavia.fragment.BaseFragment

internal class StartButtonAction(
    val viewModel: StyleSelectViewModel,
    val fragment: BaseFragment
) {

    suspend operator fun invoke() {
        viewModel.hasSelection.value = false
        viewModel.logEvent("/click/StyleSelect/StartBtn", viewModel.selectedIds.size)

        if (viewModel.recreate) {
            viewModel.appService.runInFragment(fragment) {
                viewModel.resolveRecommendedIds(it)
            }
        } else {
            viewModel.resolveRecommendedIds(
                viewModel.appService.prepareFragment(fragment).taskStatus
            )
        }
    }
}
