/*
 * One drawable id constant for the mini program share preview image.
 */
package app.share.miniprogram;

public final class MiniProgramDrawableIds {
    public static final int iht_share_mini_program_preview = 0x7f08010d;
}
