package app.splash

import com.beltavia.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashDelayCoroutine(activity: SplashActivity) {
    // Hold the splash one second; the intro animation then starts init once it finishes.
    delay(1000L)
    activity.binding.splashView.playIntroAnimation {
        activity.launchInitCoroutine()
    }
}
