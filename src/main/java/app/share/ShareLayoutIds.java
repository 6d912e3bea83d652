/*
 * Int id constants for the share item and fragment layouts, inlined wherever they are used.
 */
package app.share;

public final class ShareLayoutIds {
    public static final int iht_share_image_item      = 0x7f0c006f;
    public static final int iht_share_images_fragment = 0x7f0c0070;
}
