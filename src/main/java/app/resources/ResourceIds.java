/*
 * Declares named int constants. Across the declaration order the values rise by one at each step,
 * except for the last two fields, which come after a larger jump.
 */
package app.resources;

public final class ResourceIds {
    /**
     * The five fields assigned in the static block below are not constant expressions, so the
     * compiler does not inline them into other classes. Reading one goes through this class and
     * initializes it, unlike the fields that get their value on their own line.
     */
    public static final int common_full_open_on_phone;
    public static final int common_google_signin_btn_icon_dark;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230817;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230818;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230819;
    public static final int common_google_signin_btn_icon_disabled = 2131230820;
    public static final int common_google_signin_btn_icon_light;
    public static final int common_google_signin_btn_icon_light_focused = 2131230822;
    public static final int common_google_signin_btn_icon_light_normal = 2131230823;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230824;
    public static final int common_google_signin_btn_text_dark;
    public static final int common_google_signin_btn_text_dark_focused = 2131230826;
    public static final int common_google_signin_btn_text_dark_normal = 2131230827;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230828;
    public static final int common_google_signin_btn_text_disabled = 2131230829;
    public static final int common_google_signin_btn_text_light;
    public static final int common_google_signin_btn_text_light_focused = 2131230831;
    public static final int common_google_signin_btn_text_light_normal = 2131230832;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230833;
    public static final int googleg_disabled_color_18 = 2131230842;
    public static final int googleg_standard_color_18 = 2131230843;

    static {
        // Each of these blank finals must be assigned exactly once here or the class does not
        // compile. Their values fill the gaps in the run of inline constants.
        common_full_open_on_phone = 2131230815;
        common_google_signin_btn_icon_dark = 2131230816;
        common_google_signin_btn_icon_light = 2131230821;
        common_google_signin_btn_text_dark = 2131230825;
        common_google_signin_btn_text_light = 2131230830;
    }
}
