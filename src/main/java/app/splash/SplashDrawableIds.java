/*
 * Drawable id constants for the splash screen: a bubble background, five numbered emoji images and
 * two logo variants.
 */
package app.splash;

public final class SplashDrawableIds {
    public static final int iht_splash_bubble_bg = 0x7f080111;
    public static final int iht_splash_emoji_1 = 0x7f080112;
    public static final int iht_splash_emoji_2 = 0x7f080113;
    public static final int iht_splash_emoji_3 = 0x7f080114;
    public static final int iht_splash_emoji_4 = 0x7f080115;
    public static final int iht_splash_emoji_5 = 0x7f080116;
    public static final int iht_splash_logo = 0x7f080117;
    public static final int iht_splash_logo_icon = 0x7f080118;
}
