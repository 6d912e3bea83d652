/*
 * Handles a launched screen's result. It always dismisses loading and sets hasSelection, and does
 * nothing more unless the code is RESULT_OK.
 */
package app.style.select

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.styles.model.StyleFilter
import com.beltavia.select.styles.StyleSelectFragment

class ResultCodeHandler(private val fragment: StyleSelectFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        fragment.dismissLoading()
        val viewModel = fragment.viewModel
        val confirmed = result.resultCode == Activity.RESULT_OK
        viewModel.hasSelection.value = true
        if (confirmed) {
            // When standalone, the result and its data go out through reportResult. When nested in
            // home, the fragment resets to the loading filter, requests a recommendation, clears
            // the selection and refreshes it, leaving nothing selected.
            if (!viewModel.nestedInHome) {
                fragment.reportResult(Activity.RESULT_OK, result.data)
            } else {
                viewModel.contentState.value = StyleFilter.LoadingFilter
                viewModel.tryLoadRecommendation()
                viewModel.selectedIds.clear()
                viewModel.refreshSelection(null)
            }
        }
    }
}
