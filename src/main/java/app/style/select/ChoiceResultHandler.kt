/*
 * Turns the result of a launched choice screen into a new content filter on the fragment's view
 * model.
 */
package app.style.select

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.styles.model.StyleFilter
import com.beltavia.select.styles.StyleSelectFragment

class ChoiceResultHandler(private val fragment: StyleSelectFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val confirmed = result.resultCode == Activity.RESULT_OK
        val viewModel = fragment.viewModel
        viewModel.hasSelection.value = true
        // hasSelection is set in both cases. RESULT_OK builds a gender filter from the current
        // gender, an array copy of the selected ids and the mode key. Any other code, cancel
        // included, falls back to the loading filter.
        viewModel.contentState.value = if (confirmed) {
            StyleFilter.GenderStyleFilter(viewModel.gender, viewModel.selectedIds.toIntArray(), viewModel.modeKey)
        } else {
            StyleFilter.LoadingFilter
        }
    }
}
