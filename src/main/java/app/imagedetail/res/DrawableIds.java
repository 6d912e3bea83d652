/*
 * Holds plain int drawable constants named for the image detail, image pick and share-emoji
 * screens; as compile-time constants their values are copied into callers at build time, so a
 * changed value needs callers rebuilt.
 */
package app.imagedetail.res;

public final class DrawableIds {

    /** 确认弹窗警告图标。 */
    public static final int iht_confirm_dialog_warning_icon = 2131230879;

    public static final int iht_share_emoji_guide_entry_bg = 2131230983;

    public static final int iht_image_detail_create_more = 2131230930;
    public static final int iht_image_detail_btn_bg = 2131230929;
    public static final int iht_coin_not_enough_item_bg = 2131230874;

    public static final int iht_image_pick_select_tag_bg = 2131230935;



    /**
     * The pick icons come in satisfied and unsatisfied sets, each with a plain, normal and
     * selected name, and no two constants in this class share a value.
     */
    public static final int iht_image_pick_unsatisfied_selected = 2131230938;
    public static final int iht_image_pick_satisfied_selected = 2131230934;
    public static final int iht_image_pick_unsatisfied_normal = 2131230937;
    public static final int iht_image_pick_unsatisfied = 2131230936;
    public static final int iht_image_pick_satisfied_normal = 2131230933;
    public static final int iht_image_pick_satisfied = 2131230932;

    public static final int iht_share_emoji_guide_steps = 2131230984;
    public static final int iht_single_image_delete = 2131230990;
    public static final int iht_single_image_download = 2131230991;
    public static final int iht_single_image_share = 2131230992;
    public static final int iht_share_emoji_guide_dialog_ok_bg = 2131230982;
}
