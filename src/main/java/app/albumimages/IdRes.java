/*
 * Lists int constants that all share the upper half 0x7f09, in case-sensitive name order with
 * values rising alongside. The class has no methods and holds no state; each field is a
 * compile-time constant read wherever it is referenced. A changed value therefore reaches a caller
 * only after that caller is recompiled.
 */
package app.albumimages;

/**
 * Every value here is distinct, checked across all entries, so any two fields can be told apart by
 * value alone, for example as separate case labels in one switch.
 */
public final class IdRes {
    public static final int albumImagesTopEntry = 0x7f09004c;
    public static final int appNameView = 0x7f09005a;
    public static final int avatarContainer = 0x7f090063;
    public static final int avatarView = 0x7f090064;
    /**
     * avatarsContainer (0x7f090065) follows avatarView (0x7f090064) because uppercase V sorts
     * before lowercase s in the ordering used here.
     */
    public static final int avatarsContainer = 0x7f090065;
    public static final int backdoorView = 0x7f090069;
    public static final int bgAnimView = 0x7f09006f;
    public static final int bgView = 0x7f090070;
    public static final int btnBgView = 0x7f090077;
    public static final int cancelBtn = 0x7f09007c;
    /**
     * The six charItemNView fields take six consecutive values, 0x7f090087 to 0x7f09008c, so
     * charItemNView equals 0x7f090086 + N, e.g. charItem3View is 0x7f090089.
     */
    public static final int charItem1View = 0x7f090087;
    public static final int charItem2View = 0x7f090088;
    public static final int charItem3View = 0x7f090089;
    public static final int charItem4View = 0x7f09008a;
    public static final int charItem5View = 0x7f09008b;
    public static final int charItem6View = 0x7f09008c;
    public static final int clipContainer = 0x7f090096;
    public static final int coinCountView = 0x7f09009c;
    public static final int coinDescView = 0x7f09009d;
    public static final int coinEntryBtn = 0x7f09009e;
    public static final int coinIconView = 0x7f09009f;
    public static final int coinRedeemIndicator = 0x7f0900a0;
    public static final int coinRedeemTabContainer = 0x7f0900a1;
    public static final int confirmBtn = 0x7f0900a3;
    public static final int contentContainer = 0x7f0900a8;
    public static final int countdownView = 0x7f0900b1;
    public static final int createMoreView = 0x7f0900b4;
    public static final int defaultTabContainer = 0x7f0900c2;
    public static final int defaultTabIndicator = 0x7f0900c3;
    public static final int descView = 0x7f0900ce;
    public static final int dividerView = 0x7f0900de;
    public static final int emojiView = 0x7f0900ec;
    public static final int emptyView = 0x7f0900ed;
    public static final int failedView = 0x7f0900f5;
    public static final int filterPopupViewStub = 0x7f0900fc;
    /**
     * filtersContainer comes right after filterPopupViewStub because uppercase P sorts before
     * lowercase s; their values differ by one, 0x7f0900fc and 0x7f0900fd.
     */
    public static final int filtersContainer = 0x7f0900fd;
    public static final int generatingBgView = 0x7f09010e;
    public static final int generatingItemView = 0x7f09010f;
    public static final int guideView = 0x7f09011c;
    public static final int hdView = 0x7f090121;
    public static final int highlightView = 0x7f090123;
    public static final int horizontalAnimContainer = 0x7f090129;
    public static final int horizontalAnimOuterContainer = 0x7f09012a;
    public static final int imageContainer = 0x7f090139;
    public static final int imageCountView = 0x7f09013c;
    public static final int imageView = 0x7f09013f;
    public static final int imagesTitleView = 0x7f090143;
    public static final int imagesTopEntryContainer = 0x7f090144;
    public static final int indicatorView = 0x7f090145;
    /**
     * loadStateView (0x7f09015d) precedes loadingView (0x7f090162) by the same case rule,
     * uppercase S before lowercase i.
     */
    public static final int loadStateView = 0x7f09015d;
    public static final int loadingView = 0x7f090162;
    public static final int logoIconView = 0x7f090164;
    public static final int mainContentViewStub = 0x7f090168;
    public static final int meTabContainer = 0x7f09016b;
    public static final int meTabIndicator = 0x7f09016c;
    public static final int nicknameView = 0x7f090199;
    public static final int profileEntryView = 0x7f0901c9;
    public static final int quickShareBottomViewStub = 0x7f0901d0;
    public static final int remainMinutesView = 0x7f0901d8;
    /**
     * resetBtn through retryView fill 0x7f0901da to 0x7f0901de except 0x7f0901dd, which no field
     * in this class takes.
     */
    public static final int resetBtn = 0x7f0901da;
    public static final int resetDesc1View = 0x7f0901db;
    public static final int resetTipView = 0x7f0901dc;
    public static final int retryView = 0x7f0901de;
    public static final int selectedDescView = 0x7f090208;
    public static final int selectedIcon = 0x7f090209;
    public static final int shareBottomViewStub = 0x7f090210;
    public static final int shareBtn = 0x7f090211;
    public static final int shareBtnContainer = 0x7f090212;
    public static final int shareDescView = 0x7f090213;
    public static final int shareSelectTagView = 0x7f090217;
    public static final int smallLoadingView = 0x7f090221;
    public static final int startBtn = 0x7f090237;
    public static final int statusBarPaddingView = 0x7f09023c;
    public static final int styleNameView = 0x7f090245;
    public static final int tabBgView = 0x7f09024a;
    public static final int tabViews = 0x7f09024c;
    public static final int tasksContainer = 0x7f09025d;
    public static final int titleView = 0x7f090277;
    public static final int topContainer = 0x7f09027f;
    public static final int topScrollableContainer = 0x7f090282;
    /**
     * The three userCount fields are consecutive, 0x7f090296 to 0x7f090298, with
     * userCountSuffixView before userCountView since S sorts before V.
     */
    public static final int userCountContainer = 0x7f090296;
    public static final int userCountSuffixView = 0x7f090297;
    public static final int userCountView = 0x7f090298;
    public static final int zoomCenterContainer = 0x7f0902ad;
    /**
     * Highest value in the class, one above zoomCenterContainer.
     */
    public static final int zoomCenterOuterContainer = 0x7f0902ae;
}
