package app.login;

final public class LoginStyleable {
    public static final int[] LoginBtn = {2130969021, 2130969022};
    /**
     * Index into LoginBtn: 0 selects 2130969021 and 1 selects 2130969022.
     */
    public static final int LoginBtn_iht_loginIcon = 0;
    public static final int LoginBtn_iht_loginText = 1;
}
