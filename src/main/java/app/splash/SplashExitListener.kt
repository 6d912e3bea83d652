/*
 * On system splash exit, cancels the activity's pending splash job, removes the system splash view
 * and plays the intro animation, handing it a callback that launches the init coroutine.
 */
package app.splash

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.beltavia.splash.SplashActivity

class SplashExitListener(
    private val activity: SplashActivity
) : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        activity.splashJob?.cancel()
        splashScreenViewProvider.remove()
        activity.binding.splashView.playIntroAnimation {
            SplashActivity.launchInitCoroutine(activity)
        }
    }
}
