/*
 * String id constants for the upgrade flow: forced and recommended upgrade dialogs and their
 * buttons, install permission toasts, download failure and download progress. Each value is an
 * independent literal and none is derived from a neighbour, so a new entry needs its own value.
 */
package app.upgrade;

public final class UpgradeStringIds {
    public static final int iht_download_failed_toast                = 0x7f10007d;
    public static final int iht_force_upgrade_dialog_desc            = 0x7f10007f;
    public static final int iht_force_upgrade_dialog_title           = 0x7f100080;
    public static final int iht_install_allow_toast                  = 0x7f1000d0;
    public static final int iht_install_request_failed_toast         = 0x7f1000d1;
    public static final int iht_recommend_upgrade_dialog_desc_prefix = 0x7f100128;
    public static final int iht_recommend_upgrade_dialog_title       = 0x7f100129;
    public static final int iht_upgrade_dialog_cancel                = 0x7f10015d;
    public static final int iht_upgrade_dialog_confirm               = 0x7f10015e;
    public static final int iht_upgrade_dialog_later                 = 0x7f10015f;
    public static final int iht_upgrade_download_apk_progress_format = 0x7f100160;
}
