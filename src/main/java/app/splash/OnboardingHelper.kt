package app.splash

import android.view.ViewStub
import com.beltavia.activity.BaseActivity

object OnboardingHelper {

    // Always reports that no onboarding was shown
    suspend fun showOnboarding(
        activity: BaseActivity,
        stubView: ViewStub,
        onFinish: () -> Unit
    ): Boolean {
        // onFinish is never called here, so callers must navigate themselves.
        return false
    }
}
