/*
 * Groups int constants for the login screen's backgrounds, its button, the WeChat logo and the
 * agreement dialog button.
 */
package app.login;

final public class LoginDrawables {
    public static final int iht_login_btn_bg = 2131230947;
    public static final int iht_agreement_dialog_btn_bg = 2131230854;
    public static final int iht_login_logo_wechat = 2131230948;
    public static final int iht_login_top_bg = 2131230949;
    public static final int iht_login_bg = 2131230946;
}
