/*
 * String id constants for the waiting-for-generation screen: task creation failures, the
 * generation failed dialog, coin reward text, settings and notify prompts, and waiting tips. As
 * static final ints they are compile-time constants that Java inlines into each reader, so editing
 * a value here has no effect on callers until they are recompiled.
 */
package app.wait.generate;

public final class WaitingStringIds {
    public static final int iht_create_task_failed_4xx                = 0x7f100072;
    public static final int iht_create_task_failed_exist_generating   = 0x7f100073;
    /**
     * The not_pick entry has its own cancel, confirm and title strings in the next three entries.
     */
    public static final int iht_create_task_failed_not_pick           = 0x7f100074;
    public static final int iht_create_task_failed_not_pick_cancel    = 0x7f100075;
    public static final int iht_create_task_failed_not_pick_confirm   = 0x7f100076;
    public static final int iht_create_task_failed_not_pick_title     = 0x7f100077;
    public static final int iht_create_task_failed_style_invalid      = 0x7f100078;
    public static final int iht_generate_exit_text                    = 0x7f100081;
    public static final int iht_generate_failed_title                 = 0x7f100082;
    public static final int iht_generate_retry_text                   = 0x7f100083;
    public static final int iht_times_warning_confirm_btn             = 0x7f10015c;
    public static final int iht_waiting_coin_reward_desc              = 0x7f10018c;
    public static final int iht_waiting_coin_reward_no_more_desc      = 0x7f10018d;
    public static final int iht_waiting_creating_task                 = 0x7f10018e;
    /**
     * Cancel, ok and title strings for the settings prompt, followed by the notify me and notify
     * opened texts.
     */
    public static final int iht_waiting_goto_setting_cancel           = 0x7f10018f;
    public static final int iht_waiting_goto_setting_ok               = 0x7f100190;
    public static final int iht_waiting_goto_setting_title            = 0x7f100191;
    public static final int iht_waiting_notify_me                     = 0x7f100192;
    public static final int iht_waiting_notify_opened                 = 0x7f100193;
    public static final int iht_waiting_remain_format                 = 0x7f100194;
    public static final int iht_waiting_text_dynamic_param            = 0x7f100195;
    public static final int iht_waiting_text_format                   = 0x7f100196;
    public static final int iht_waiting_wait_tips                     = 0x7f100197;
}
