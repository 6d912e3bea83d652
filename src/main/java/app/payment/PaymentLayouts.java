/*
 * Names int constants for the model payment content and item, the coin history item and content,
 * and the coin payment fragment.
 */
package app.payment;

final public class PaymentLayouts {
    public static final int iht_model_payment_content = 2131492956;
    public static final int iht_model_payment_item = 2131492957;
    public static final int iht_coin_history_item = 2131492923;
    public static final int iht_coin_history_content = 2131492922;
    public static final int iht_coin_payment_fragment = 2131492924;
}
