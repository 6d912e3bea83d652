/*
 * Holds four view ids as literal integers that must match the ids in the built resources.
 */
package app.res.ids;

public final class ViewIds {
    public static final int bgView = 2131296368;
    public static final int contentContainer = 2131296424;
    public static final int dialogContainer = 2131296471;
    public static final int fragment_container = 2131296523;
}
