package app.tutor.res;

/**
 * Holds drawable resource ID constants for the tutor module, for calls that take a drawable
 * resource such as setImageResource or setBackgroundResource. In this list the IDs ascend in the
 * same order as the names.
 */
public final class DrawableRes {
    public static final int iht_app_background = 0x7f080091;
    public static final int iht_confirm_dialog_bg = 0x7f08009b;
    public static final int iht_confirm_dialog_bottom_btn_bg = 0x7f08009c;
    public static final int iht_confirm_dialog_left_btn_bg = 0x7f08009d;
    public static final int iht_confirm_dialog_right_btn_bg = 0x7f08009e;
    public static final int iht_default_failed_icon = 0x7f0800a1;
    public static final int iht_left_arrow = 0x7f0800de;
    public static final int iht_loading_grey_circle = 0x7f0800df;
    public static final int iht_loading_spinner_bg = 0x7f0800e0;
    public static final int iht_loading_white_circle = 0x7f0800e1;
    public static final int iht_logo_left_icon = 0x7f0800e6;
    public static final int iht_no_more_right_icon = 0x7f0800ea;
    public static final int iht_progress_grey = 0x7f0800f4;
    public static final int iht_progress_white = 0x7f0800f5;
    public static final int iht_retry_btn_bg = 0x7f0800fa;
    public static final int iht_shape_toast_bg = 0x7f080104;
}
