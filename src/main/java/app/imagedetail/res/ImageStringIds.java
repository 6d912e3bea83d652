/*
 * Holds int string constants for the generated image, image detail and image pick screens; each is
 * a compile-time constant, so callers embed the number and must be rebuilt when one changes.
 */
package app.imagedetail.res;

public final class ImageStringIds {

    public static final int iht_generated_image_share_reward_desc = 2131755143;
    public static final int iht_create_task_failed_style_invalid = 2131755128;




    public static final int iht_generated_image_indicator = 2131755140;


    public static final int iht_generated_image_share_emoji_btn = 2131755142;
    public static final int iht_generated_image_share_btn = 2131755141;

    public static final int iht_image_detail_share_emoji_guide_dialog_title = 2131755196;

    /**
     * Two continue-button constants exist, named for the no-selection and selected cases.
     */
    public static final int iht_image_pick_continue_no_select = 2131755206;
    public static final int iht_image_pick_continue_selected = 2131755207;

    public static final int iht_image_detail_share_emoji_guide_close_btn = 2131755193;
    public static final int iht_image_detail_share_emoji_guide_desc = 2131755194;
    public static final int iht_image_detail_share_emoji_guide_dialog_ok = 2131755195;

    public static final int iht_image_pick_feedback_satisfied = 2131755209;
    public static final int iht_image_pick_feedback_unsatisfied = 2131755210;

    /**
     * report and reported are separate constants, named for the two states of the report action.
     */
    public static final int iht_image_detail_report = 2131755191;
    public static final int iht_image_detail_reported = 2131755192;

    public static final int iht_image_pick_title = 2131755213;

    public static final int iht_image_pick_delete_all_failed_toast = 2131755208;

    /**
     * Feedback prefixes come in before and after forms, and the after form has its own satisfied
     * and unsatisfied variants besides the plain pick feedback pair above.
     */
    public static final int iht_image_pick_after_feedback_prefix = 2131755197;
    public static final int iht_image_pick_after_feedback_unsatisfied = 2131755199;
    public static final int iht_image_pick_after_feedback_satisfied = 2131755198;

    public static final int iht_image_detail_delete_failed = 2131755187;



    public static final int iht_image_pick_before_feedback_prefix = 2131755205;
    public static final int iht_image_detail_delete_confirm_btn = 2131755185;
    public static final int iht_image_detail_delete_cancel_btn = 2131755184;

    /**
     * The all-delete dialog has cancel, confirm and title constants, with bold title variants
     * further down, while single-image delete has separate detail constants for confirm, cancel
     * and title.
     */
    public static final int iht_image_pick_all_delete_cancel = 2131755200;
    public static final int iht_image_pick_all_delete_confirm = 2131755201;
    public static final int iht_image_pick_all_delete_title = 2131755202;

    public static final int iht_image_pick_saved_toast = 2131755212;
    public static final int iht_image_detail_hd = 2131755189;
    public static final int iht_image_detail_hd_download = 2131755190;

    public static final int iht_image_detail_delete_confirm_title = 2131755186;

    public static final int iht_image_detail_create_more = 2131755183;



    /**
     * HD download has separate failed and downloaded constants, alongside the hd and hd_download
     * labels above.
     */
    public static final int iht_image_detail_create_hd_download_failed = 2131755181;
    public static final int iht_image_pick_reach_max_toast = 2131755211;

    public static final int iht_image_detail_create_hd_downloaded = 2131755182;
    public static final int iht_image_pick_all_delete_title_bold = 2131755203;
    public static final int iht_image_detail_deleted = 2131755188;
    public static final int iht_image_pick_all_delete_title_bold_param = 2131755204;
}
