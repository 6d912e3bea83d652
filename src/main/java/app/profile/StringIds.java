/*
 * Integer string resource IDs for the profile feature: menu entries, nickname and avatar editing,
 * avatar cropping, the customer-service dialog, and the account-deletion dialog and warnings. Each
 * field is a compile-time constant, so Java inlines its value wherever it is used, and any code
 * using a constant has to be rebuilt if a value changes. Declaration order carries no meaning.
 */
package app.profile;

public final class StringIds {
  public static final int iht_profile_logout = 2131755294;

  public static final int iht_profile_title = 2131755301;

  public static final int iht_profile_policy = 2131755299;

  public static final int iht_profile_test = 2131755300;

  public static final int iht_profile_login = 2131755293;

  /**
   * Nickname page strings are spread through the list: hint, length limit, prefix, save button,
   * title and failure message.
   */
  public static final int iht_modify_nickname_length_limit_hint = 2131755252;

  public static final int iht_profile_modify_avatar_select = 2131755296;

  public static final int iht_modify_avatar_failed = 2131755248;

  public static final int iht_profile_customer_dialog_desc = 2131755277;

  public static final int iht_modify_info_success_toast = 2131755249;

  public static final int iht_profile_online = 2131755298;

  /**
   * The delete confirmation dialog uses four IDs here: title, description, cancel and confirm.
   */
  public static final int iht_profile_delete_dialog_desc = 2131755285;

  public static final int iht_profile_delete_dialog_cancel = 2131755283;

  public static final int iht_profile_delete_account = 2131755281;

  /**
   * The warning body is split into desc1 to desc4 alongside a separate warning title.
   */
  public static final int iht_profile_delete_warning_desc2 = 2131755289;

  public static final int iht_clip_avatar_confirm = 2131755117;

  public static final int iht_profile_user_terms = 2131755302;

  public static final int iht_profile_delete_warning_desc1 = 2131755288;

  public static final int iht_modify_nickname_hint = 2131755251;

  public static final int iht_modify_nickname_save_btn = 2131755254;

  public static final int iht_modify_nickname_prefix = 2131755253;

  public static final int iht_profile_delete_warning_desc3 = 2131755290;

  public static final int iht_profile_delete_dialog_confirm = 2131755284;

  public static final int iht_modify_nickname_failed = 2131755250;

  public static final int iht_profile_delete_warning = 2131755287;

  public static final int iht_profile_delete_dialog_title = 2131755286;

  public static final int iht_profile_delete_confirm_btn = 2131755282;

  public static final int iht_profile_delete_warning_desc4 = 2131755291;

  public static final int iht_modify_nickname_title = 2131755255;

  public static final int iht_clip_avatar_cancel = 2131755116;

  public static final int iht_profile_debug_info_format = 2131755280;

  public static final int iht_profile_deleted_toast = 2131755292;

  public static final int iht_profile_customer = 2131755276;

  /**
   * The customer-service dialog has a title, a description and an OK label.
   */
  public static final int iht_profile_customer_dialog_title = 2131755279;

  public static final int iht_profile_modify_avatar_title = 2131755297;

  public static final int iht_profile_customer_dialog_ok = 2131755278;

  public static final int iht_profile_modify_avatar_cancel = 2131755295;
}
