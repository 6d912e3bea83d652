/*
 * Re-exports eight animation resource ids from the generated R.anim class under the same names, so
 * callers in this package read them without naming that class.
 */
package app.res.ids;

public final class AnimRes {
    /**
     * aapt v1 can't pin anim ids, so these read the generated R.anim values.
     */
    public static final int iht_activity_alpha_in = art.pixpi.emojiu.R.anim.iht_activity_alpha_in;
    public static final int iht_activity_alpha_out = art.pixpi.emojiu.R.anim.iht_activity_alpha_out;
    public static final int iht_activity_modal_in = art.pixpi.emojiu.R.anim.iht_activity_modal_in;
    public static final int iht_activity_modal_out = art.pixpi.emojiu.R.anim.iht_activity_modal_out;
    /**
     * Each entry only copies the same-named R.anim field, so adding one needs a matching animation
     * resource for that field to exist.
     */
    public static final int iht_activity_push_dismiss = art.pixpi.emojiu.R.anim.iht_activity_push_dismiss;
    public static final int iht_activity_push_in = art.pixpi.emojiu.R.anim.iht_activity_push_in;
    public static final int iht_activity_push_out = art.pixpi.emojiu.R.anim.iht_activity_push_out;
    public static final int iht_activity_push_return = art.pixpi.emojiu.R.anim.iht_activity_push_return;
}
