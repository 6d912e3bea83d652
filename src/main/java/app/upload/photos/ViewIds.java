/*
 * Defines view ids for the photo upload, image picker, gender selection and anchor photo layouts,
 * used to find child views after inflation. Every value is a literal compile-time constant, so it
 * is copied into callers and must match the id the resource build gives the same name. A mismatch
 * makes findViewById return null or another view.
 */
package app.upload.photos;

public final class ViewIds {

    public static final int albumBtn = 0x7f09004b;

    public static final int albumView = 0x7f09004d;

    public static final int alphaView = 0x7f090051;

    public static final int anchorPhotoView = 0x7f090053;

    /**
     * anchorViewStub is its own id, separate from anchorPhotoView. A lookup matches only the exact
     * id, so code must search for whichever id the view in the hierarchy carries at that moment.
     */
    public static final int anchorViewStub = 0x7f090054;

    public static final int backIconView = 0x7f090066;

    public static final int backToAlbumsBtn = 0x7f090068;

    public static final int backdoorView = 0x7f090069;

    public static final int beautyView = 0x7f09006c;

    public static final int bottomView = 0x7f090074;

    public static final int cameraPermissionTipsView = 0x7f09007b;

    public static final int cancelBtn = 0x7f09007c;

    public static final int contentBgView = 0x7f0900a7;

    public static final int contentViewStub = 0x7f0900ab;

    public static final int continueBtn = 0x7f0900ad;

    public static final int coverView = 0x7f0900b2;

    public static final int defaultView = 0x7f0900c4;

    public static final int demoDialogViewStub = 0x7f0900c9;

    public static final int demoImageView = 0x7f0900ca;

    public static final int demoItems = 0x7f0900cb;

    public static final int descView = 0x7f0900ce;

    public static final int detailDescView = 0x7f0900d4;

    public static final int detectDescView = 0x7f0900d5;

    public static final int detectingView = 0x7f0900d6;

    public static final int emptyView = 0x7f0900ed;

    public static final int failedView = 0x7f0900f5;

    /**
     * femaleItemView, maleItemView and othersItemView line up with the three select_gender option
     * labels in StringIds.
     */
    public static final int femaleItemView = 0x7f0900f6;

    public static final int filterMsgView = 0x7f0900fb;

    public static final int foldContentContainer = 0x7f090104;

    public static final int folderEntryView = 0x7f090105;

    public static final int folderHeaderBgView = 0x7f090106;

    public static final int foldersListView = 0x7f090107;

    public static final int goSettingView = 0x7f090112;

    public static final int guide1View = 0x7f09011a;

    public static final int guide2View = 0x7f09011b;

    public static final int guideView = 0x7f09011c;

    public static final int image = 0x7f090137;

    public static final int imageContentContainer = 0x7f09013a;

    public static final int imageHeaderBgView = 0x7f09013d;

    public static final int imagesListView = 0x7f090142;

    public static final int invalidDescView = 0x7f090147;

    /**
     * loadStateView and loadStateViewStub are likewise two ids, and the same rule holds for
     * contentViewStub and demoDialogViewStub.
     */
    public static final int loadStateView = 0x7f09015d;

    public static final int loadStateViewStub = 0x7f09015e;

    public static final int loadingBeautyAnimView = 0x7f09015f;

    public static final int maleItemView = 0x7f090169;

    public static final int modifyView = 0x7f090170;

    public static final int negativeContainer = 0x7f090190;

    public static final int negativeDemoView = 0x7f090191;

    /**
     * The numbered negative and positive description ids line up with the three desc strings of
     * each side in StringIds.
     */
    public static final int negativeDescView1 = 0x7f090192;

    public static final int negativeDescView2 = 0x7f090193;

    public static final int negativeDescView3 = 0x7f090194;

    public static final int negativeImageView = 0x7f090195;

    public static final int negativeTextView = 0x7f090196;

    public static final int noPermissionView = 0x7f09019a;

    public static final int noValidAnchorViews = 0x7f09019c;

    public static final int originView = 0x7f0901aa;

    public static final int othersItemView = 0x7f0901ab;

    public static final int photoView = 0x7f0901ba;

    public static final int positiveContainer = 0x7f0901bf;

    public static final int positiveDemoView = 0x7f0901c0;

    public static final int positiveDescView1 = 0x7f0901c1;

    public static final int positiveDescView2 = 0x7f0901c2;

    public static final int positiveDescView3 = 0x7f0901c3;

    public static final int positiveImageView = 0x7f0901c4;

    public static final int positiveTextView = 0x7f0901c5;

    public static final int prefixView = 0x7f0901c7;

    public static final int progressBar = 0x7f0901ca;

    public static final int retryView = 0x7f0901de;

    public static final int selectedIconView = 0x7f09020a;

    public static final int sexHeaderBgView = 0x7f09020e;

    public static final int skipView = 0x7f09021e;

    public static final int standardDescView = 0x7f090235;

    public static final int statusBarPaddingView = 0x7f09023c;

    /**
     * step1View to step3View pair with the three demo dialog step drawables. The ids are
     * individual fields, so loops must list them rather than add to step1View.
     */
    public static final int step1View = 0x7f09023d;

    public static final int step2View = 0x7f09023e;

    public static final int step3View = 0x7f09023f;

    public static final int takePhotosBtn = 0x7f09025b;

    public static final int takePictureView = 0x7f09025c;

    public static final int tipView = 0x7f090272;

    public static final int titleView = 0x7f090277;

    public static final int topBgView = 0x7f09027d;

    /**
     * tv_name and tv_number keep their snake_case names, so references must use them exactly as
     * spelled.
     */
    public static final int tv_name = 0x7f09028c;

    public static final int tv_number = 0x7f09028d;

    public static final int uploadBtn = 0x7f090293;

    public static final int uploadPhotosView = 0x7f090294;

    /**
     * From here the values leave the ascending order used above. Field order has no effect; only
     * the values matter to lookups.
     */
    public static final int forAnchor = 0x7f090108;

    public static final int forPhotos = 0x7f090109;

    public static final int none = 0x7f09019d;

    public static final int image_view = 0x7f090140;

    public static final int sexContainer = 0x7f09020d;
}
