/*
 * View id constants for the splash screen's children.
 */
package app.splash;

public final class SplashViewIds {
    public static final int appNameLeftIcon       = 0x7f090058;
    public static final int appNameRightIcon      = 0x7f090059;
    public static final int appNameView           = 0x7f09005a;
    public static final int bgView                = 0x7f090070;
    public static final int bubbleView            = 0x7f090078;
    /**
     * Same value as ShareViewIds.logoView; lookups stay separate as long as each search starts
     * from its own screen's root.
     */
    public static final int logoView              = 0x7f090165;
    public static final int onboardingViewStub    = 0x7f0901a7;
    public static final int splashAnimationView   = 0x7f090229;
    public static final int splashViews           = 0x7f09022a;
}
