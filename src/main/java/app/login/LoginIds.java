/*
 * Holds int view IDs, several of which the login binding classes pass to findViewById; titleView
 * and descView carry the same values as their namesakes in PaymentIds.
 */
package app.login;

final public class LoginIds {
    public static final int iconView = 2131296561;
    public static final int titleView = 2131296887;
    public static final int descView = 2131296462;
    public static final int topBtn = 2131296894;
    public static final int bottomContainer = 2131296371;
    public static final int agreementDescView = 2131296330;
    public static final int wechatSignInBtn = 2131296934;
    public static final int positiveBtn = 2131296702;
    public static final int negativeBtn = 2131296655;
}
