/*
 * Gathers the drawable resource ids used by the photo upload screens as plain int constants. Each
 * field is a static final int with a literal value, so Java inlines it into every class that reads
 * it, and a changed value only takes effect in callers that are recompiled. Each number must also
 * match the id the resource build assigns, or lookups return the wrong image or fail.
 */
package app.upload.photos;

public final class DrawableIds {

    public static final int iht_album_left_arrow = 0x7f08008f;

    public static final int iht_down_arrow = 0x7f0800a3;

    public static final int iht_face_rect_bg = 0x7f0800a4;

    public static final int iht_gallery_image_selected_icon = 0x7f0800a6;

    public static final int iht_gender_container_inner_bg = 0x7f0800a7;

    public static final int iht_image_place_holder = 0x7f0800db;

    public static final int iht_no_storage_permission = 0x7f0800eb;

    public static final int iht_page_top_bg = 0x7f0800ec;

    public static final int iht_photo_picker_hide_top_bg = 0x7f0800f0;

    public static final int iht_photo_picker_top_bg = 0x7f0800f1;

    public static final int iht_photo_picker_upload_btn_bg = 0x7f0800f2;

    public static final int iht_upload_anchor_add = 0x7f08011e;

    public static final int iht_upload_anchor_default = 0x7f08011f;

    public static final int iht_upload_photos_add = 0x7f080120;

    public static final int iht_upload_photos_anchor_prefix = 0x7f080121;

    public static final int iht_upload_photos_btn_bg = 0x7f080122;

    public static final int iht_upload_photos_demo = 0x7f080123;

    public static final int iht_upload_photos_demo_dialog_content_bg = 0x7f080124;

    /**
     * The three demo dialog steps are separate fields, so pick each one by name rather than by
     * adding to the step1 value.
     */
    public static final int iht_upload_photos_demo_dialog_step1 = 0x7f080125;

    public static final int iht_upload_photos_demo_dialog_step2 = 0x7f080126;

    public static final int iht_upload_photos_demo_dialog_step3 = 0x7f080127;

    public static final int iht_upload_photos_detecting_bg = 0x7f080128;

    public static final int iht_upload_photos_negative_image = 0x7f080129;

    public static final int iht_upload_photos_negative_prefix = 0x7f08012a;

    public static final int iht_upload_photos_option_item_btn_bg = 0x7f08012b;

    public static final int iht_upload_photos_positive_image = 0x7f08012c;

    public static final int iht_upload_photos_positive_prefix = 0x7f08012d;
}
