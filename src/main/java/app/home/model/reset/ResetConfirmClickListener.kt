package app.home.model.reset

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.beltavia.home.model.ResetModelFragment
import com.beltavia.home.model.ResetModelFragment.ResetModelAction
import com.xiaomi.push.di

class ResetConfirmClickListener(
    private val fragment: ResetModelFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The event is reported before the reset action is handed over with the fragment's
        // lifecycleScope.
        fragment.reportEvent("/click/ResetDialog/ConfirmBtn")
        di.u0(fragment.lifecycleScope, null, null, ResetModelAction(fragment, null), 3, null)
    }
}
