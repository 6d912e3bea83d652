/*
 * Keeps integer ids of string resources for the gender, style selection and preview screens. The
 * ids are resolved through getString or set directly on a TextView.
 */
package app.style.select;

public final class StringRes {
  /**
   * Every value here is a resource id, so treating one as text, for instance by printing it, shows
   * the number rather than the string.
   */
  public static final int iht_recreate_select_styles_title = 2131755306;

  public static final int iht_select_gender_title = 2131755313;

  public static final int iht_select_preview_next = 2131755314;

  public static final int iht_select_preview_title = 2131755315;

  public static final int iht_select_style_blind_box_desc = 2131755317;

  public static final int iht_select_style_blind_box_name = 2131755318;

  public static final int iht_select_style_blind_box_style_name = 2131755319;

  public static final int iht_select_style_cannot_select_more = 2131755320;

  public static final int iht_select_style_emoji_tag = 2131755321;

  public static final int iht_select_style_group_all = 2131755322;

  public static final int iht_select_style_group_chosen = 2131755323;

  public static final int iht_select_style_group_gif = 2131755324;

  public static final int iht_select_style_group_new = 2131755325;

  public static final int iht_select_style_group_old = 2131755326;

  public static final int iht_select_style_new_tag = 2131755327;

  public static final int iht_select_style_recommend_add = 2131755328;

  public static final int iht_select_style_recommend_remove = 2131755329;

  public static final int iht_select_styles_continue = 2131755330;

  public static final int iht_select_styles_continue_free = 2131755331;

  /**
   * When a resolved string holds format placeholders, getString with arguments fills them, and
   * supplying too few arguments throws at runtime.
   */
  public static final int iht_select_styles_day_limit_format = 2131755332;

  public static final int iht_select_styles_female = 2131755333;

  public static final int iht_select_styles_male = 2131755334;

  public static final int iht_select_styles_others = 2131755335;

  public static final int iht_select_styles_progress_format = 2131755336;

  public static final int iht_select_styles_title = 2131755337;
}
