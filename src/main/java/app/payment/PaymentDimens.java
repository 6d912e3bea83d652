/*
 * Holds int constants for the coin item width, the coin dialog height and a sale item margin.
 */
package app.payment;

final public class PaymentDimens {
    public static final int iht_model_payment_item_coin_width = 2131165340;
    public static final int iht_payment_coin_dialog_height = 2131165341;
    public static final int iht_payment_coin_sale_item_margin = 2131165342;
}
