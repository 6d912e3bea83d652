/*
 * Routes the splash after init by asking the onboarding helper whether it showed onboarding. If
 * not, it navigates home at once; otherwise it fades the splash root out over 300 ms and leaves
 * navigation to onboarding's finish callback.
 */
package app.splash

import android.animation.ValueAnimator
import com.beltavia.splash.SplashActivity

suspend fun splashFlowCoroutine(activity: SplashActivity) {
    val binding = activity.binding
    val showOnboarding = OnboardingHelper.showOnboarding(
        activity = activity,
        stubView = binding.splashStubView,
        onFinish = {
            SplashActivity.navigateToHomepage(activity)
        }
    )
    if (!showOnboarding) {
        SplashActivity.navigateToHomepage(activity)
    } else {
        binding.splashView.let { splashView ->
            ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                addUpdateListener { animation ->
                    splashView.binding.rootLayout.alpha = animation.animatedValue as Float
                }
                duration = 300L
            }.start()
        }
    }
}
