/*
 * Holds four view id constants; loadStateView and statusBarPaddingView equal those in
 * ImageDetailViewIds.
 */
package app.res.ids2;

public final class CommonViewIds {
    public static final int titleBar = 2131296885;
    public static final int loadStateView = 2131296605;
    public static final int browserView = 2131296374;
    public static final int statusBarPaddingView = 2131296828;
}
