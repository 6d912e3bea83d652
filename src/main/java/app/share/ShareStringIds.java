/*
 * String id constants for the share flow, grouped in one final class that is never instantiated.
 * As static final primitives they are compile-time constants, so Java copies each value into the
 * code that reads it, and callers must be rebuilt after a value here changes.
 */
package app.share;

public final class ShareStringIds {
    public static final int iht_need_storage_permission_cancel = 0x7f1000ff;
    public static final int iht_need_storage_permission_confirm = 0x7f100100;
    public static final int iht_need_storage_permission_title  = 0x7f100101;
    public static final int iht_save_album_btn                 = 0x7f10012c;
    public static final int iht_save_album_success             = 0x7f10012d;
    public static final int iht_share_btn                      = 0x7f10014a;
    public static final int iht_share_cancel                   = 0x7f10014b;
    public static final int iht_share_desc                     = 0x7f10014c;
    public static final int iht_share_desc_prefix              = 0x7f10014d;
    public static final int iht_share_image_failed             = 0x7f10014e;
    public static final int iht_share_reward_desc              = 0x7f100150;
    public static final int tutor_share_to                     = 0x7f1001d1;
}
