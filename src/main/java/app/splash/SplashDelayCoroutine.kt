package app.splash

import com.beltavia.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashDelayCoroutine(activity: SplashActivity) {
    // Hold the splash one second after the intro animation, then go home.
    delay(1000L)
    SplashActivity.navigateToHomepage(activity)
}
