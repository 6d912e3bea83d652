/*
 * Clicking the agreement description launches a ToggleStateCoroutine run in the login view model's
 * scope.
 */
package app.login.agreement

import android.view.View
import androidx.lifecycle.viewModelScope
import app.login.LoginViewModel
import app.login.ToggleStateCoroutine
import kotlinx.coroutines.launch

class AgreementDescClickListener(
    val viewModel: LoginViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The run is cancelled if the view model is cleared before it finishes.
        viewModel.viewModelScope.launch { ToggleStateCoroutine(viewModel).run() }
    }
}
