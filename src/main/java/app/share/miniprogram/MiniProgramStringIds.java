/*
 * String id constants for mini program sharing and its failure and not-installed messages, kept
 * apart from the general share strings in app.share.
 */
package app.share.miniprogram;

public final class MiniProgramStringIds {
    public static final int iht_share_images_to_mini_program_desc = 0x7f10014f;
    public static final int iht_share_to_mini_program_desc        = 0x7f100151;
    public static final int iht_share_wechat_failed               = 0x7f100152;
    public static final int iht_share_wechat_failed_format        = 0x7f100153;
    public static final int iht_wechat_not_installed              = 0x7f100198;
}
