/*
 * Lists int constants with upper half 0x7f10, in name order with values rising alongside, so each
 * value differs from every constant in the other four classes. Like its siblings, the class holds
 * only compile-time constants and no methods or state. A caller reads each value when it is
 * compiled, so a changed value reaches it only after it is recompiled.
 */
package app.albumimages;

public final class StringRes {
    /**
     * The iht_album_images_ block runs without gaps from 0x7f100047 to 0x7f100058, eighteen
     * entries.
     */
    public static final int iht_album_images_auto_switch_share_mode_toast = 0x7f100047;
    public static final int iht_album_images_empty = 0x7f100048;
    public static final int iht_album_images_empty_create_more_btn = 0x7f100049;
    public static final int iht_album_images_filter_confirm = 0x7f10004a;
    public static final int iht_album_images_filter_count_format = 0x7f10004b;
    public static final int iht_album_images_filter_filtered_format = 0x7f10004c;
    public static final int iht_album_images_filter_reset = 0x7f10004d;
    public static final int iht_album_images_no_filter_title = 0x7f10004e;
    public static final int iht_album_images_quick_share_arrow = 0x7f10004f;
    public static final int iht_album_images_quick_share_countdown = 0x7f100050;
    public static final int iht_album_images_quick_share_desc = 0x7f100051;
    public static final int iht_album_images_share_bottom_share_btn = 0x7f100052;
    public static final int iht_album_images_share_btn = 0x7f100053;
    public static final int iht_album_images_share_cancel = 0x7f100054;
    public static final int iht_album_images_share_desc_prefix = 0x7f100055;
    public static final int iht_album_images_share_reward_desc = 0x7f100056;
    public static final int iht_album_images_share_selected = 0x7f100057;
    public static final int iht_album_images_share_to_min_toast = 0x7f100058;
    /**
     * A gap precedes this entry: the value jumps from 0x7f100058 to 0x7f10007c.
     */
    public static final int iht_default_tab_name = 0x7f10007c;
    /**
     * The iht_home_ block is contiguous from 0x7f100088 to 0x7f1000ac, 37 entries.
     */
    public static final int iht_home_add_coin_desc = 0x7f100088;
    public static final int iht_home_add_coin_format = 0x7f100089;
    public static final int iht_home_avatars_title = 0x7f10008a;
    public static final int iht_home_cancel_reset_btn = 0x7f10008b;
    public static final int iht_home_cannot_reset_model_tip = 0x7f10008c;
    public static final int iht_home_common_failed = 0x7f10008d;
    public static final int iht_home_confirm_reset_btn = 0x7f10008e;
    public static final int iht_home_confirm_reset_countdown_format = 0x7f10008f;
    public static final int iht_home_create_more = 0x7f100090;
    public static final int iht_home_day_limit_format = 0x7f100091;
    /**
     * The four iht_home_fresh_user_ entries take 0x7f100092 to 0x7f100095 consecutively.
     */
    public static final int iht_home_fresh_user_bold_param = 0x7f100092;
    public static final int iht_home_fresh_user_circle_wheel_desc = 0x7f100093;
    public static final int iht_home_fresh_user_count_suffix = 0x7f100094;
    public static final int iht_home_fresh_user_style_count = 0x7f100095;
    /**
     * Same nine horizontal names as in DrawableRes, here at 0x7f100096 to 0x7f10009e; the two
     * classes differ in their upper half, so one value cannot stand in for the other.
     */
    public static final int iht_home_horizontal_animal = 0x7f100096;
    public static final int iht_home_horizontal_country = 0x7f100097;
    public static final int iht_home_horizontal_daily = 0x7f100098;
    public static final int iht_home_horizontal_dream = 0x7f100099;
    public static final int iht_home_horizontal_envelope = 0x7f10009a;
    public static final int iht_home_horizontal_multi_style = 0x7f10009b;
    public static final int iht_home_horizontal_new_year_greet = 0x7f10009c;
    public static final int iht_home_horizontal_princess = 0x7f10009d;
    public static final int iht_home_horizontal_winter_snow = 0x7f10009e;
    public static final int iht_home_image_hd = 0x7f10009f;
    public static final int iht_home_no_nickname_text = 0x7f1000a0;
    public static final int iht_home_reset_btn = 0x7f1000a1;
    public static final int iht_home_reset_desc1 = 0x7f1000a2;
    public static final int iht_home_reset_failed = 0x7f1000a3;
    public static final int iht_home_reset_highlight = 0x7f1000a4;
    public static final int iht_home_reset_success = 0x7f1000a5;
    public static final int iht_home_reset_tip = 0x7f1000a6;
    public static final int iht_home_reset_title = 0x7f1000a7;
    /**
     * task_title_format sorts before task_title_with_year_format since f precedes w, giving
     * 0x7f1000a8 and 0x7f1000a9.
     */
    public static final int iht_home_task_title_format = 0x7f1000a8;
    public static final int iht_home_task_title_with_year_format = 0x7f1000a9;
    /**
     * Only three zoom_center strings exist, without the numbered suffixes that the DrawableRes
     * zoom_center names carry.
     */
    public static final int iht_home_zoom_center_daily = 0x7f1000aa;
    public static final int iht_home_zoom_center_student = 0x7f1000ab;
    public static final int iht_home_zoom_center_worker = 0x7f1000ac;
    public static final int iht_me_tab_name = 0x7f1000e5;
    /**
     * The four iht_need_reset_dialog_ entries are consecutive, 0x7f1000fb to 0x7f1000fe, ordered
     * cancel, confirm, desc, title by name.
     */
    public static final int iht_need_reset_dialog_cancel = 0x7f1000fb;
    public static final int iht_need_reset_dialog_confirm = 0x7f1000fc;
    public static final int iht_need_reset_dialog_desc = 0x7f1000fd;
    public static final int iht_need_reset_dialog_title = 0x7f1000fe;
    /**
     * After a gap from 0x7f1000fe, values resume at 0x7f100154 and run unbroken to 0x7f10015b at
     * the end of the class.
     */
    public static final int iht_start_create_btn = 0x7f100154;
    public static final int iht_task_item_model_creating_tip = 0x7f100155;
    public static final int iht_task_item_remaining_format = 0x7f100156;
    public static final int iht_task_item_title_format = 0x7f100157;
    /**
     * title_format precedes title_hours_format because f sorts before h, so their values are
     * 0x7f100157 and 0x7f100158.
     */
    public static final int iht_task_item_title_hours_format = 0x7f100158;
    public static final int iht_task_item_title_just_now = 0x7f100159;
    public static final int iht_task_item_title_minutes_format = 0x7f10015a;
    public static final int iht_task_item_title_yesterday = 0x7f10015b;
}
