package app.login.agreement

import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginIds
import app.login.LoginViewModel
import app.login.ViewFactory
import app.login.binding.LoginButtonBinding
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.login.china.agreement.AgreementFragment
import com.beltavia.login.ui.LoginBtn

class AgreementViewBinder() : ViewFactory {
    /**
     * Runs on every construction, so each new binder registers the route again.
     */
    init {
        // Register the agreement page route, shown inside a translucent activity
        Router.register(
            "iht://" + "user/agreement",
            AgreementFragment::class.java.name,
            TranslucentReusingActivity::class.java
        )
    }

    override fun createView(container: ViewGroup, viewModel: LoginViewModel): TextView {
        // Create a binding for the agreement description view
        // Find the agreement description view within the provided ViewGroup
        // If the view is found, create a binding and set click listeners
        // Otherwise, throw a NullPointerException with an error message
        var missingId = LoginIds.agreementDescView
        val agreementDescView = container.findViewById<TextView>(missingId)
        when (agreementDescView) {
            null -> {}
            else -> {
                // Reached only when the description view exists; from here a failure names the
                // sign-in button instead.
                missingId = LoginIds.wechatSignInBtn
                val wechatSignInBtn = container.findViewById<LoginBtn>(missingId)
                when (wechatSignInBtn) {
                    null -> {}
                    else -> {
                        val binding = LoginButtonBinding(
                            container,
                            agreementDescView,
                            wechatSignInBtn
                        )
                        // Both views share one binding so the button can shake the description
                        // text.
                        wechatSignInBtn.setOnClickListener(
                            WechatLoginClickListener(
                                viewModel,
                                binding
                            )
                        )
                        agreementDescView.setOnClickListener(
                            AgreementDescClickListener(
                                viewModel
                            )
                        )
                        return agreementDescView
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If the ID itself is not a resource,
        // getResourceName throws Resources.NotFoundException before the NullPointerException.
        val resourceName = container.resources.getResourceName(missingId)
        throw NullPointerException(
            "Missing required view with ID: $resourceName"
        )
    }

}
