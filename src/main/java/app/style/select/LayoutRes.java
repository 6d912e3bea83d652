/*
 * Holds integer ids of layout resources for the style selection and preview screens. These ids are
 * passed to LayoutInflater to build each screen or list item.
 */
package app.style.select;

public final class LayoutRes {
  /**
   * Each id identifies one layout. Every inflation of it creates a fresh view tree.
   */
  public static final int iht_gallery_like_style_item = 2131492933;

  public static final int iht_select_style_blind_box_group_item = 2131492964;

  public static final int iht_select_style_blind_box_item = 2131492965;

  public static final int iht_select_style_blind_box_selected_item = 2131492966;

  public static final int iht_select_style_gif_group_item = 2131492967;

  public static final int iht_select_style_recommend_group_item = 2131492968;

  public static final int iht_select_style_typed_group_item = 2131492969;

  public static final int iht_select_style_typed_item = 2131492970;

  public static final int iht_select_style_typed_larget_item = 2131492971;

  public static final int iht_select_style_zoom_center_group_item = 2131492972;

  public static final int iht_select_styles_fragment = 2131492973;

  public static final int iht_style_preview_fragment = 2131492979;

  public static final int iht_style_preview_item = 2131492980;
}
