/*
 * Lists integer ids of drawable resources used by the style selection screens, such as
 * backgrounds, arrows and add or remove icons, kept as compile-time constants.
 */
package app.style.select;

public final class DrawableRes {
  /**
   * These ids are handles for Resources or ContextCompat lookups. The drawable itself is loaded
   * only when an id is resolved.
   */
  public static final int iht_blind_box_bg = 2131230867;

  public static final int iht_blind_box_icon = 2131230868;

  public static final int iht_large_typed_style_item_new_bg = 2131230940;

  public static final int iht_recommend_style_emoji_tag_bg = 2131230966;

  public static final int iht_recommend_style_toggle_btn_bg = 2131230967;

  public static final int iht_select_style_group_content_bg = 2131230973;

  public static final int iht_select_style_item_icon_select = 2131230974;

  public static final int iht_select_styles_btn_bg = 2131230975;

  public static final int iht_select_styles_gender_btn_bg = 2131230976;

  public static final int iht_select_styles_item_image_behind_bg = 2131230977;

  public static final int iht_select_styles_item_image_bg = 2131230978;

  public static final int iht_select_styles_sex_container_inner_bg = 2131230979;

  public static final int iht_style_down_arrow = 2131231001;

  public static final int iht_style_selected_content_bg = 2131231002;

  public static final int iht_style_up_arrow = 2131231003;

  public static final int iht_typed_style_item_add = 2131231004;

  public static final int iht_typed_style_item_remove = 2131231005;

  public static final int iht_zoom_center_style_emoji_tag_bg = 2131231025;
}
