/*
 * Re-exports the LoginBtn styleable array and its two attribute indexes from another package's
 * R.styleable, so login code can reach them from app.login.
 */
package app.login;

final public class LoginStyleable {
    public static final int[] LoginBtn = art.pixpi.emojiu.R.styleable.LoginBtn;
    /**
     * Index into LoginBtn: 0 selects iht_loginIcon and 1 selects iht_loginText.
     */
    public static final int LoginBtn_iht_loginIcon = art.pixpi.emojiu.R.styleable.LoginBtn_iht_loginIcon;
    public static final int LoginBtn_iht_loginText = art.pixpi.emojiu.R.styleable.LoginBtn_iht_loginText;
}
