/*
 * Holds int layout constants named for the image detail page, its items, the pick screens and the
 * share-emoji guide; their values are inlined into callers at compile time.
 */
package app.imagedetail.res;

public final class ImageLayoutIds {

    /** 图片选择反馈布局。 */
    public static final int iht_image_pick_feedback = 2131492945;
    /** 生成图片详情页主布局。 */
    public static final int iht_generated_image_detail_fragment = 2131492935;
    public static final int iht_image_pick_content = 2131492944;

    public static final int iht_image_group_item = 2131492943;



    public static final int iht_share_emoji_guide_fragment = 2131492974;
    /** 图片详情分享表情引导入口。 */
    public static final int iht_image_detail_share_emoji_guide_entry = 2131492942;

    /** 网格图片列表项布局。 */
    public static final int iht_grid_image_item = 2131492938;

    public static final int iht_image_detail_item = 2131492941;
}
