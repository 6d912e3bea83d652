/*
 * Holds one dimension resource ID as a constant, to be resolved through Android resources.
 */
package app.image.res;

public final class DimenRes {
    public static final int iht_continue_btn_radius = 0x7f070099;
}
