package app.image.res;

/**
 * Holds the image module's one layout resource ID, used for inflating its view.
 */
public final class LayoutRes {
    public static final int iht_image_view = 0x7f0c0053;
}
