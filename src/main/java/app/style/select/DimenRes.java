/*
 * Holds integer ids of dimension resources for the style selection screens. Code passes these ids
 * to resource lookups such as getDimensionPixelSize.
 */
package app.style.select;

public final class DimenRes {
  /**
   * Each value is a resource id, not a size in pixels. Resolving it through Resources gives the
   * actual dimension.
   */
  public static final int iht_style_select_blind_box_item_margin = 2131165343;

  public static final int iht_style_select_blind_box_style_size =
      2131165344;

  public static final int iht_style_select_continue_btn_height = 2131165345;

  public static final int iht_style_select_continue_btn_margin = 2131165346;

  public static final int iht_style_select_gif_style_size = 2131165347;

  public static final int iht_style_select_group_type_margin = 2131165348;

  public static final int iht_style_select_item_corner_radius = 2131165349;

  public static final int iht_style_select_large_item_corner_radius = 2131165350;

  public static final int iht_style_select_recommend_group_bottom_margin =
      2131165351;

  public static final int iht_style_select_recommend_top_margin = 2131165352;
}
