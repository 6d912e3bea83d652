/*
 * View id constants that ShareImagesFragmentBinding.bind passes to findViewById to find the share
 * screen's children; cancelBtn and rewardDescView are found the same way, but only after the
 * constructor has run.
 */
package app.share;

public final class ShareViewIds {
    public static final int cancelBtn              = 0x7f09007c;
    public static final int contentContainer       = 0x7f0900a8;
    public static final int contentViewGroup       = 0x7f0900aa;
    public static final int descPrefixView         = 0x7f0900cd;
    public static final int descView               = 0x7f0900ce;
    public static final int imageView              = 0x7f09013f;
    public static final int imagesContainer        = 0x7f090141;
    public static final int loadingView            = 0x7f090162;
    /**
     * Same value as SplashViewIds.logoView; findViewById only searches under the root it is called
     * on, so the two screens do not clash.
     */
    public static final int logoView               = 0x7f090165;
    public static final int outerContainer         = 0x7f0901ac;
    public static final int qrCodeView             = 0x7f0901cf;
    public static final int rewardDescView         = 0x7f0901e1;
    public static final int saveAlbumBtn           = 0x7f0901eb;
    public static final int shareBottomBgView      = 0x7f09020f;
    public static final int shareBtn               = 0x7f090211;
    public static final int statusBarPaddingView   = 0x7f09023c;
}
