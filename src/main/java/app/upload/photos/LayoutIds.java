/*
 * Lists layout resource ids for the photo upload flow, the anchor photo view, gender selection and
 * the image picker, for use when inflating views. As in the other id holders, the literal values
 * are inlined into callers at compile time and must match the built resource table.
 */
package app.upload.photos;

public final class LayoutIds {

    public static final int iht_anchor_photo_content = 0x7f0c0035;

    public static final int iht_anchor_photo_view = 0x7f0c0036;

    public static final int iht_gender_select_fragment = 0x7f0c0046;

    public static final int iht_image_picker_fragment = 0x7f0c0052;

    public static final int iht_imagepicker_item_folder = 0x7f0c0054;

    public static final int iht_imagepicker_item_image = 0x7f0c0055;

    public static final int iht_modify_anchor_option_fragment = 0x7f0c005e;

    public static final int iht_upload_photos_content = 0x7f0c0076;

    public static final int iht_upload_photos_demo = 0x7f0c0077;

    public static final int iht_upload_photos_demo_dialog = 0x7f0c0078;

    public static final int iht_upload_photos_fragment = 0x7f0c0079;

    public static final int iht_upload_photos_item = 0x7f0c007a;

    public static final int iht_upload_photos_load_state = 0x7f0c007b;
}
