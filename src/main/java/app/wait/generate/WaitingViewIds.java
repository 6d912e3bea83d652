/*
 * View id constants for the wait generate screen's title bar, progress, animation, notify and tips
 * views.
 */
package app.wait.generate;

public final class WaitingViewIds {
    public static final int generateTextView = 0x7f09010d;
    public static final int mainAnimView = 0x7f090167;
    public static final int notifyBtn = 0x7f0901a2;
    public static final int notifyOpenedContainer = 0x7f0901a3;
    public static final int progressView = 0x7f0901cb;
    /**
     * Same value as ShareViewIds.statusBarPaddingView.
     */
    public static final int statusBarPaddingView = 0x7f09023c;
    public static final int titleBar = 0x7f090275;
    public static final int waitTipsView = 0x7f0902a2;
}
