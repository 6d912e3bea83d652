package app.image.res;

/**
 * Holds view ID constants for the image module, as passed to findViewById.
 */
public final class IdRes {

    public static final int appNameContainer = 0x7f090057;
    public static final int appNameView = 0x7f09005a;
    public static final int imageContentView = 0x7f09013b;

}
