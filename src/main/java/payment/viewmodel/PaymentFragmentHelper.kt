/*
 * Holds a fragment, its payment view model and a launcher whose results go to PayResultObserver.
 */
package payment.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.beltavia.fragment.BaseFragment

open class PaymentFragmentHelper(val fragment: BaseFragment, val viewModel: PaymentViewModel) {
    /**
     * Registration runs during construction, so create the helper before the fragment passes
     * CREATED, or registration throws.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PayResultObserver(this)
    )
}
