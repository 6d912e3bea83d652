/*
 * Collects int constants for payment text: the model payment sheet's title, descriptions, tags,
 * tips, continue label and paying and failed states; the coin history and usage texts; the
 * add-coin and continue buttons; and the history time formats.
 */
package app.payment;

final public class PaymentStrings {
    public static final int iht_model_payment_coin_desc_format = 2131755238;
    public static final int iht_model_payment_continue_format = 2131755239;
    public static final int iht_model_payment_desc_bold_param = 2131755240;
    public static final int iht_model_payment_desc_no_limit = 2131755241;
    public static final int iht_model_payment_desc_with_limit = 2131755242;
    public static final int iht_model_payment_failed = 2131755243;
    public static final int iht_model_payment_paying = 2131755244;
    public static final int iht_model_payment_tags_desc = 2131755245;
    public static final int iht_model_payment_tips = 2131755246;
    public static final int iht_model_payment_title = 2131755247;
    public static final int iht_payment_coin_history_desc = 2131755269;
    public static final int iht_payment_coin_history_title = 2131755270;
    public static final int iht_payment_coin_usage_desc = 2131755271;
    public static final int iht_payment_add_coin_btn = 2131755268;
    public static final int iht_payment_continue = 2131755272;
    /**
     * There are two history time formats, with and without the year, and nothing here chooses
     * between them, so each caller picks one.
     */
    public static final int iht_payment_history_time_format = 2131755273;
    public static final int iht_payment_history_time_with_year_format = 2131755274;
    public static final int iht_balance_payment_failed = 2131755109;
}
