/*
 * Collects string resource ids for the photo upload, anchor photo, image picker, camera permission
 * and gender selection screens. The values are compile-time constants, so callers hold their own
 * copies of them, and each must match the resource build or the wrong text appears. For entries
 * named _format or _params, if the stored text contains placeholders, Context.getString(int,
 * Object...) fills them in order. Too few arguments then cause a formatting exception.
 */
package app.upload.photos;

public final class StringIds {

    public static final int iht_all_folder_name = 0x7f100059;

    public static final int iht_anchor_photo_album = 0x7f10005a;

    public static final int iht_anchor_photo_desc = 0x7f10005b;

    public static final int iht_anchor_photo_detail_desc = 0x7f10005c;

    public static final int iht_anchor_photo_detecting = 0x7f10005d;

    public static final int iht_anchor_photo_invalid = 0x7f10005e;

    public static final int iht_anchor_photo_modify_confirm_title = 0x7f10005f;

    public static final int iht_anchor_photo_negative = 0x7f100060;

    public static final int iht_anchor_photo_positive = 0x7f100061;

    public static final int iht_anchor_photo_take_photos = 0x7f100062;

    public static final int iht_anchor_photo_valid = 0x7f100063;

    public static final int iht_back_to_albums_btn = 0x7f100064;

    /**
     * The camera goto setting title, ok and cancel entries form one set of three. The two camera
     * permission tips entries below are a separate title and description pair.
     */
    public static final int iht_camera_goto_setting_cancel = 0x7f100066;

    public static final int iht_camera_goto_setting_ok = 0x7f100067;

    public static final int iht_camera_goto_setting_title = 0x7f100068;

    public static final int iht_camera_permission_tips_desc = 0x7f100069;

    public static final int iht_camera_permission_tips_title = 0x7f10006a;

    /**
     * Both content_desc entries are plain text ids, and Android accessibility services read them
     * aloud when they are set as a view's content description.
     */
    public static final int iht_content_desc_folder = 0x7f100070;

    public static final int iht_content_desc_image = 0x7f100071;

    public static final int iht_image_picker_cancel = 0x7f1000ce;

    public static final int iht_image_picker_continue_btn = 0x7f1000cf;

    public static final int iht_msg_empty_images = 0x7f1000f8;

    public static final int iht_msg_go_setting_btn = 0x7f1000f9;

    public static final int iht_msg_no_load_gallery_permission = 0x7f1000fa;

    public static final int iht_photos_handled_count_format = 0x7f10010b;

    /**
     * The four select_gender entries are the title plus one label for each of the three options:
     * female, male and others.
     */
    public static final int iht_select_gender_female = 0x7f10012e;

    public static final int iht_select_gender_male = 0x7f10012f;

    public static final int iht_select_gender_others = 0x7f100130;

    public static final int iht_select_gender_title = 0x7f100131;

    public static final int iht_select_progress_format = 0x7f100134;

    /**
     * The three upload_anchor_photo entries cover the uploading, failed and retry states of one
     * upload. iht_upload_photos_upload_failed below is a distinct id.
     */
    public static final int iht_upload_anchor_photo_upload_failed = 0x7f100161;

    public static final int iht_upload_anchor_photo_upload_retry = 0x7f100162;

    public static final int iht_upload_anchor_photo_uploading = 0x7f100163;

    public static final int iht_upload_photos_all_valid = 0x7f100164;

    public static final int iht_upload_photos_anchor_reupload = 0x7f100165;

    public static final int iht_upload_photos_btn = 0x7f100166;

    public static final int iht_upload_photos_continue = 0x7f100167;

    public static final int iht_upload_photos_count_params = 0x7f100168;

    public static final int iht_upload_photos_demo_skip = 0x7f100169;

    public static final int iht_upload_photos_demo_tips = 0x7f10016a;

    public static final int iht_upload_photos_demo_title = 0x7f10016b;

    public static final int iht_upload_photos_desc = 0x7f10016c;

    public static final int iht_upload_photos_detail_desc = 0x7f10016d;

    public static final int iht_upload_photos_detail_desc_2 = 0x7f10016e;

    public static final int iht_upload_photos_detecting = 0x7f10016f;

    /**
     * Each face or size problem message has a matching _hint id declared right after it.
     * similarity_too_small has no hint, so code that looks up a hint for every problem needs a
     * separate case for it.
     */
    public static final int iht_upload_photos_face_incomplete = 0x7f100170;

    public static final int iht_upload_photos_face_incomplete_hint = 0x7f100171;

    public static final int iht_upload_photos_face_too_small = 0x7f100172;

    public static final int iht_upload_photos_face_too_small_hint = 0x7f100173;

    public static final int iht_upload_photos_invalid_result_format = 0x7f100174;

    public static final int iht_upload_photos_modify_anchor_confirm_cancel = 0x7f100175;

    public static final int iht_upload_photos_modify_anchor_confirm_ok = 0x7f100176;

    public static final int iht_upload_photos_modify_anchor_confirm_title = 0x7f100177;

    public static final int iht_upload_photos_modify_anchor_failed = 0x7f100178;

    /**
     * negative_desc1 to 3 and positive_desc1 to 3 give three lines per side, matching the three
     * numbered negative and positive description view ids in ViewIds.
     */
    public static final int iht_upload_photos_negative_desc1 = 0x7f100179;

    public static final int iht_upload_photos_negative_desc2 = 0x7f10017a;

    public static final int iht_upload_photos_negative_desc3 = 0x7f10017b;

    public static final int iht_upload_photos_no_face = 0x7f10017c;

    public static final int iht_upload_photos_no_face_hint = 0x7f10017d;

    public static final int iht_upload_photos_positive_desc1 = 0x7f10017e;

    public static final int iht_upload_photos_positive_desc2 = 0x7f10017f;

    public static final int iht_upload_photos_positive_desc3 = 0x7f100180;

    public static final int iht_upload_photos_selected_before = 0x7f100181;

    public static final int iht_upload_photos_similarity_too_small = 0x7f100182;

    public static final int iht_upload_photos_size_too_small = 0x7f100183;

    public static final int iht_upload_photos_size_too_small_hint = 0x7f100184;

    public static final int iht_upload_photos_standard = 0x7f100185;

    public static final int iht_upload_photos_title = 0x7f100186;

    public static final int iht_upload_photos_too_many_face = 0x7f100187;

    public static final int iht_upload_photos_too_many_face_hint = 0x7f100188;

    public static final int iht_upload_photos_upload_failed = 0x7f100189;

    public static final int iht_upload_photos_upload_failed_hint = 0x7f10018a;

    public static final int iht_upload_photos_valid_result_format = 0x7f10018b;
}
