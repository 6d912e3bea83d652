/*
 * Integer layout resource IDs for the profile screens, kept as constants for code that inflates
 * these layouts.
 */
package app.profile;

public final class LayoutIds {
  public static final int iht_profile_fragment = 2131492961;

  public static final int iht_clip_avatar_fragment = 2131492921;

  public static final int iht_modify_nickname = 2131492960;

  public static final int iht_modify_avatar_fragment = 2131492959;

  public static final int iht_delete_account_page = 2131492926;
}
