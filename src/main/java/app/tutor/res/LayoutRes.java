package app.tutor.res;

/**
 * Holds layout resource ID constants for the tutor module, each an argument for
 * LayoutInflater.inflate or setContentView.
 */
public final class LayoutRes {
    public static final int iht_confirm_dialog = 0x7f0c003d;
    public static final int iht_load_more = 0x7f0c0056;
    public static final int iht_load_state_view = 0x7f0c0057;
    public static final int iht_loading_dialog = 0x7f0c0058;
    public static final int iht_title_bar = 0x7f0c0075;
    public static final int iht_view_toast = 0x7f0c007c;
}
