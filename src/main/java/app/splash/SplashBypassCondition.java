/*
 * Tells the AndroidX splash screen not to stay up: the shared instance's shouldKeepOnScreen always
 * returns false.
 */
package app.splash;

import androidx.core.splashscreen.SplashScreen;

public final class SplashBypassCondition implements SplashScreen.KeepOnScreenCondition {
    public static final SplashBypassCondition instance = new SplashBypassCondition();

    @Override
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
