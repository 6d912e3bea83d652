/*
 * Stores the gender returned by the picker on the view model. If a recommendation load then
 * starts, it switches the load state to LOADING.
 */
package app.style.select

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.select.styles.StyleSelectFragment

class GenderResultHandler(private val fragment: StyleSelectFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Any code other than RESULT_CANCELED counts as a result. A missing intent or extra stores
        // an empty gender string.
        if (result.resultCode != Activity.RESULT_CANCELED) {
            fragment.viewModel.gender = result.data?.getStringExtra("selected_gender") ?: ""
            if (fragment.viewModel.tryLoadRecommendation()) {
                fragment.viewModel.loadState.value = IhtLoadState.LOADING
            }
        }
    }
}
