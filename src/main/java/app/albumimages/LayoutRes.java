/*
 * Lists int constants with upper half 0x7f0c, in name order with values rising alongside, none
 * shared with the sibling classes.
 */
package app.albumimages;

public final class LayoutRes {
    public static final int iht_album_image_item = 0x7f0c002f;
    public static final int iht_album_image_quick_share_bottom = 0x7f0c0030;
    public static final int iht_album_image_share_bottom = 0x7f0c0031;
    /**
     * iht_album_image_ entries sort before iht_album_images_ ones because underscore precedes s,
     * which puts this entry at 0x7f0c0032, after the three single-image entries.
     */
    public static final int iht_album_images_fragment = 0x7f0c0032;
    public static final int iht_album_images_load_state_view = 0x7f0c0033;
    public static final int iht_album_images_top_entry = 0x7f0c0034;
    public static final int iht_filter_popup_item = 0x7f0c003f;
    public static final int iht_filter_popup_window = 0x7f0c0040;
    public static final int iht_fresh_user_content = 0x7f0c0041;
    public static final int iht_fresh_user_count = 0x7f0c0042;
    public static final int iht_fresh_user_fragment = 0x7f0c0043;
    public static final int iht_fresh_user_title_item = 0x7f0c0044;
    public static final int iht_generating_bg_anim = 0x7f0c0048;
    public static final int iht_generating_image_task_item = 0x7f0c0049;
    public static final int iht_home_page = 0x7f0c004b;
    public static final int iht_horizontal_anim_item = 0x7f0c004c;
    public static final int iht_reset_model_content = 0x7f0c0062;
    /**
     * Highest value here, 0x7f0c007e.
     */
    public static final int iht_zoom_center_item = 0x7f0c007e;
}
