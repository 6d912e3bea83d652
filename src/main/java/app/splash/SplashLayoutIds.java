/*
 * Layout id constants for the splash activity and the splash view.
 */
package app.splash;

public final class SplashLayoutIds {
    public static final int iht_splash_activity = 0x7f0c0071;
    public static final int iht_splash_view     = 0x7f0c0072;
}
