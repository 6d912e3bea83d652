/*
 * Holds one int layout constant, iht_base_brower_fragment, inlined by callers.
 */
package app.res.ids2;

public final class LayoutIds {
    public static final int iht_base_brower_fragment = 2131492919;
}
