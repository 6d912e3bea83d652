/*
 * Repeats eight of LoginStrings' constants with identical values under the agreement package: the
 * WeChat sign-in outcomes plus the continue, in-progress and failed-toast texts.
 */
package app.login.agreement;

final public class WechatLoginStrings {
    public static final int iht_login_wechat_auth_denied = 2131755232;
    public static final int iht_login_wechat_auth_failed = 2131755233;
    public static final int iht_login_wechat_cancelled = 2131755234;
    public static final int iht_login_wechat_failed = 2131755235;
    public static final int iht_login_wechat_not_installed = 2131755236;
    public static final int iht_login_continue_with_wechat = 2131755227;
    public static final int iht_login_in_progress = 2131755228;
    public static final int iht_login_login_failed_toast = 2131755229;
}
