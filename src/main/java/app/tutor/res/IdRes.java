package app.tutor.res;

/**
 * Holds view ID constants for the tutor module, used with findViewById. An ID only finds a view
 * inside a layout that declares it; otherwise the lookup returns null.
 */
public final class IdRes {
    public static final int backIconView = 0x7f090066;
    public static final int backTextView = 0x7f090067;
    public static final int descView = 0x7f0900ce;
    public static final int dialogContainer = 0x7f0900d7;
    public static final int dividerView = 0x7f0900de;
    public static final int emptyView = 0x7f0900ed;
    public static final int failedView = 0x7f0900f5;
    public static final int loadMoreHintView = 0x7f090159;
    public static final int loadMoreLeftIcon = 0x7f09015a;
    public static final int loadMoreRightIcon = 0x7f09015b;
    public static final int loadMoreViews = 0x7f09015c;
    public static final int loadingMsg = 0x7f090160;
    public static final int loadingProgressBar = 0x7f090161;
    public static final int loadingView = 0x7f090162;
    public static final int negativeBtn = 0x7f09018f;
    public static final int positiveBtn = 0x7f0901be;
    public static final int progressBar = 0x7f0901ca;
    public static final int retryView = 0x7f0901de;
    public static final int rightIconView = 0x7f0901e3;
    public static final int rootContainer = 0x7f0901e6;
    /**
     * This is a view ID, distinct from the View field of the same name in ImageItemBinding.
     */
    public static final int rootView = 0x7f0901e7;
    public static final int smallLoadingView = 0x7f090221;
    public static final int titleView = 0x7f090277;
    public static final int toastText = 0x7f090279;
    public static final int topIconView = 0x7f090280;
    public static final int verticalDividerView = 0x7f09029a;
}
