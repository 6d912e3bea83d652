/*
 * Fixes two layout ids as literals that must match the built resources.
 */
package app.res.ids;

public final class LayoutRes {
    public static final int iht_bottom_popup_fragment = 2131492920;
    public static final int iht_reusing_activity_content = 2131492963;
}
