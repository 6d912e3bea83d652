package app.image.res;

/**
 * Holds the IhtImageContainer attribute ID array for obtainStyledAttributes. It also holds each
 * attribute's index into the returned TypedArray, which equals that attribute's position in the
 * array.
 */
public final class StyleableRes {
    public static final int[] IhtImageContainer = {0x7f0401b7, 0x7f0401b8, 0x7f0401bb};
    public static final int IhtImageContainer_iht_app_name_color = 0x00000000;
    public static final int IhtImageContainer_iht_bg_color = 0x00000001;
    public static final int IhtImageContainer_iht_corner_radius = 0x00000002;
}
