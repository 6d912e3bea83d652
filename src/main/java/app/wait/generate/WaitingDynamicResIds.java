/*
 * Id constants for the waiting tips' dynamic colors and strings.
 */
package app.wait.generate;

public final class WaitingDynamicResIds {
    public static final int iht_waiting_tips_dynamic_colors = 0x7f030001;
    public static final int iht_waiting_tips_dynamic_strings = 0x7f030002;
}
