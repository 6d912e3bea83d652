/*
 * Holds one int constant for the login button's corner radius.
 */
package app.login;

final public class LoginDimens {
    public static final int iht_login_btn_radius = 2131165339;
}
