/*
 * Names int constants for the agreement dialog, the login button, the login content and that
 * content's container.
 */
package app.login;

final public class LoginLayouts {
    public static final int iht_agreement_dialog = 2131492910;
    public static final int iht_login_btn = 2131492953;
    public static final int iht_login_content = 2131492954;
    public static final int iht_login_content_container = 2131492955;
}
