package app.res.ids;

public final class AnimRes {
    /**
     * Compile-time constants are inlined into callers, so changing one needs those callers
     * recompiled.
     */
    public static final int iht_activity_alpha_in = 2130771997;
    public static final int iht_activity_alpha_out = 2130771998;
    public static final int iht_activity_modal_in = 2130771999;
    public static final int iht_activity_modal_out = 2130772000;
    public static final int iht_activity_push_dismiss = 2130772001;
    public static final int iht_activity_push_in = 2130772002;
    public static final int iht_activity_push_out = 2130772003;
    public static final int iht_activity_push_return = 2130772004;
}
