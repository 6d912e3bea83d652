/*
 * Hosts the launch screen: it installs the platform splash screen, inflates the splash layout by
 * hand into a binding, and starts splashFlowCoroutine in the lifecycle scope, keeping its Job in
 * splashJob. The companion helpers launch splashDelayCoroutine for a given activity and route to
 * the homepage. Navigation only raises shouldFinish, and onStop performs the finish, so the
 * activity closes after it stops rather than at the moment of navigation.
 */
package com.beltavia.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.router.Router
import app.splash.SplashBypassCondition
import app.splash.SplashExitListener
import app.splash.splashDelayCoroutine
import app.splash.splashFlowCoroutine
import app.splash.SplashLayoutIds
import app.splash.SplashViewIds
import app.splash.binding.SplashActivityBinding
import com.beltavia.activity.BaseActivity
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
open class SplashActivity : BaseActivity() {

    internal lateinit var binding: SplashActivityBinding

    internal var splashJob: Job? = null
    /**
     * Set by navigateToHomepage and consumed once in onStop.
     */
    private var shouldFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate and setContentView; the splash screen
        // library expects this order.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Inflated detached (null parent) and then bound manually; a missing child view fails
        // fast, with the resource name in the message.
        val view = LayoutInflater.from(this).inflate(SplashLayoutIds.iht_splash_activity, null, false)
        val onboardingViewStub: ViewStub =
            view.findViewById(SplashViewIds.onboardingViewStub) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(SplashViewIds.onboardingViewStub))
            )
        val splashAnimationView: SplashView =
            view.findViewById(SplashViewIds.splashAnimationView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(SplashViewIds.splashAnimationView))
            )
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = SplashActivityBinding(view as ConstraintLayout, onboardingViewStub, splashAnimationView)
        setContentView(binding.root)
        splashScreen.setKeepOnScreenCondition(SplashBypassCondition.instance)
        try {
            splashScreen.setOnExitAnimationListener(SplashExitListener(this))
        } catch (e: Exception) {
            // Failures while registering the exit listener are ignored.
        }
        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed; the Job
        // is kept in splashJob so other code can reach it.
        splashJob = lifecycleScope.launch { splashFlowCoroutine(this@SplashActivity) }
    }

    override fun onStop() {
        super.onStop()
        // Finishing is deferred to onStop, which runs once another activity covers this one; the
        // flag is cleared so a later stop does not finish again.
        if (shouldFinish) {
            shouldFinish = false
            finish()
        }
    }

    internal companion object {

        private const val INITIAL_INDEX = 0

        /**
         * Returns the Job so the caller can cancel it; it runs in the same lifecycleScope as
         * splashJob.
         */
        internal fun launchInitCoroutine(activity: SplashActivity): Job {
            return activity.lifecycleScope.launch { splashDelayCoroutine(activity) }
        }

        internal fun navigateToHomepage(activity: SplashActivity) {
            Router.startActivity(
                activity,
                "iht://homepage",
                animStyle = TransitionAnimStyle.ALPHA.styleValue
            )
            // Only marks the activity; the actual finish happens in onStop.
            activity.shouldFinish = true
        }
    }
}
