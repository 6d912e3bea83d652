/*
 * On confirm, reports a click event, then starts the reset action in the fragment's lifecycle
 * scope, so the work is cancelled when that lifecycle is destroyed.
 */
package app.home.model.reset

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.beltavia.home.model.ResetModelFragment
import kotlinx.coroutines.launch

class ResetConfirmClickListener(
    private val fragment: ResetModelFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.reportEvent("/click/ResetDialog/ConfirmBtn")
        fragment.lifecycleScope.launch { fragment.resetModelAction(fragment) }
    }
}
