/*
 * Groups int constants that all share the upper half 0x7f08, so none can equal a value from the
 * sibling classes, whose upper halves are 0x7f03, 0x7f09, 0x7f0c and 0x7f10. Entries are ordered
 * by name, and values rise with that order, though not always by one. No methods or state exist
 * here; the values are read wherever the fields are referenced.
 */
package app.albumimages;

/**
 * Each field is a compile-time constant, so code that reads it takes the value when that code is
 * compiled, and a changed value reaches callers only after they are recompiled.
 */
public final class DrawableRes {
    public static final int iht_album_images_empty_icon = 0x7f080087;
    public static final int iht_album_images_filter_confirm = 0x7f080088;
    public static final int iht_album_images_filter_indicator = 0x7f080089;
    public static final int iht_album_images_filter_reset = 0x7f08008a;
    public static final int iht_album_images_filter_selected = 0x7f08008b;
    public static final int iht_album_images_quick_share_bg = 0x7f08008c;
    public static final int iht_album_images_share_btn_bg = 0x7f08008d;
    public static final int iht_album_images_share_tag_bg = 0x7f08008e;
    /**
     * The value jumps from 0x7f08008e to 0x7f080090 here, so no constant in this class takes
     * 0x7f08008f.
     */
    public static final int iht_album_retry_btn_bg = 0x7f080090;
    /**
     * Another gap: no constant in this class takes any value from 0x7f080091 through 0x7f0800a4.
     */
    public static final int iht_filter_popup_btn_bg = 0x7f0800a5;
    public static final int iht_home_coin_icon = 0x7f0800ab;
    public static final int iht_home_continue_btn_bg = 0x7f0800ac;
    public static final int iht_home_default_avatar = 0x7f0800ad;
    public static final int iht_home_generating = 0x7f0800ae;
    public static final int iht_home_generating_item_bg = 0x7f0800af;
    /**
     * These nine horizontal names match the nine iht_home_horizontal_ names in StringRes, but the
     * two sets hold different values, e.g. animal is 0x7f0800b0 here and 0x7f100096 there.
     */
    public static final int iht_home_horizontal_animal = 0x7f0800b0;
    public static final int iht_home_horizontal_country = 0x7f0800b1;
    public static final int iht_home_horizontal_daily = 0x7f0800b2;
    public static final int iht_home_horizontal_dream = 0x7f0800b3;
    public static final int iht_home_horizontal_envelope = 0x7f0800b4;
    public static final int iht_home_horizontal_multi_style = 0x7f0800b5;
    public static final int iht_home_horizontal_new_year_greet = 0x7f0800b6;
    public static final int iht_home_horizontal_princess = 0x7f0800b7;
    public static final int iht_home_horizontal_winter_snow = 0x7f0800b8;
    public static final int iht_home_logo_icon = 0x7f0800b9;
    public static final int iht_home_profile_entry = 0x7f0800ba;
    public static final int iht_home_tab_coin_redeem_icon = 0x7f0800bb;
    public static final int iht_home_tab_coin_redeem_normal_icon = 0x7f0800bc;
    public static final int iht_home_tab_coin_redeem_select_icon = 0x7f0800bd;
    public static final int iht_home_tab_default_icon = 0x7f0800be;
    public static final int iht_home_tab_default_normal_icon = 0x7f0800bf;
    public static final int iht_home_tab_default_select_icon = 0x7f0800c0;
    public static final int iht_home_tab_me_icon = 0x7f0800c1;
    public static final int iht_home_tab_me_normal_icon = 0x7f0800c2;
    public static final int iht_home_tab_me_select_icon = 0x7f0800c3;
    public static final int iht_home_task_right_arrow = 0x7f0800c4;
    /**
     * Avatar entries sort ahead of their plain counterparts because avatar precedes daily by name,
     * so iht_home_zoom_center_avatar_daily1 (0x7f0800c5) comes six places before
     * iht_home_zoom_center_daily1 (0x7f0800cb).
     */
    public static final int iht_home_zoom_center_avatar_daily1 = 0x7f0800c5;
    public static final int iht_home_zoom_center_avatar_daily2 = 0x7f0800c6;
    public static final int iht_home_zoom_center_avatar_daily3 = 0x7f0800c7;
    public static final int iht_home_zoom_center_avatar_student = 0x7f0800c8;
    public static final int iht_home_zoom_center_avatar_worker1 = 0x7f0800c9;
    public static final int iht_home_zoom_center_avatar_worker2 = 0x7f0800ca;
    public static final int iht_home_zoom_center_daily1 = 0x7f0800cb;
    public static final int iht_home_zoom_center_daily2 = 0x7f0800cc;
    public static final int iht_home_zoom_center_daily3 = 0x7f0800cd;
    public static final int iht_home_zoom_center_student = 0x7f0800ce;
    public static final int iht_home_zoom_center_woker1 = 0x7f0800cf;
    public static final int iht_home_zoom_center_woker2 = 0x7f0800d0;
    public static final int iht_reset_dialog_cancel_btn_bg = 0x7f0800f8;
    public static final int iht_reset_dialog_title_prefix = 0x7f0800f9;
    /**
     * Last and highest value, 0x7f080130, reached after a gap from 0x7f0800f9.
     */
    public static final int iht_zoom_center_item_avatar_bg = 0x7f080130;
}
