package app.image.res;

/**
 * Holds drawable resource ID constants for the image module. They are fixed integers, so they must
 * match the IDs the resource build assigns, or lookups load the wrong drawable or fail.
 */
public final class DrawableRes {
    public static final int iht_black_close_btn = 0x7f080092;
    public static final int iht_bottom_dialog_bg = 0x7f080095;
    public static final int iht_bottom_popup_shadow_top_bg = 0x7f080096;
    public static final int iht_checkbox = 0x7f080097;
    public static final int iht_checkbox_normal = 0x7f080098;
    public static final int iht_checkbox_selected = 0x7f080099;
    public static final int iht_continue_btn_bg = 0x7f0800a0;
    public static final int iht_down_arrow = 0x7f0800a3;
    public static final int iht_hd_image_bg = 0x7f0800aa;
    public static final int iht_image_item_selected = 0x7f0800d3;
    public static final int iht_page_top_bg = 0x7f0800ec;
    public static final int iht_share_coin = 0x7f080105;
}
