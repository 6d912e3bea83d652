package app.tutor.res;

/**
 * Holds style and theme resource ID constants for the tutor module, passed where Android takes a
 * style resource, such as setTheme or a dialog theme argument.
 */
public final class StyleRes {
    public static final int iht_AppTheme = 0x7f1102bf;
    public static final int iht_AppTheme_Translucent = 0x7f1102c0;
    public static final int iht_BaseTheme = 0x7f1102c1;
    public static final int iht_ProgressBar = 0x7f1102c2;
    public static final int iht_ProgressBar_Large = 0x7f1102c3;
    public static final int iht_ProgressBar_Large_Grey = 0x7f1102c4;
    public static final int iht_ProgressBar_Large_White = 0x7f1102c5;
    public static final int iht_ProgressBar_Small = 0x7f1102c6;
    public static final int iht_ProgressBar_Small_Grey = 0x7f1102c7;
    public static final int iht_ProgressBar_Small_White = 0x7f1102c8;
    public static final int iht_TranslucentDialog = 0x7f1102ca;
}
