/*
 * Holds two resource ids as hard-coded integers rather than R lookups.
 */
package app.res.ids;

public final class DialogRes {
    public static final int iht_bottom_dialog_bg = 2131230869;
    public static final int iht_dialog_hack_blur_bg = 2131230882;
}
