/*
 * Lists third-party payment methods by type string and maps each method to a payment route under
 * the iht scheme. UNKNOWN maps to empty strings. The companion holds the key for a third-party
 * payment order id.
 */
package com.beltavia.business.common.model

/**
 * 第三方支付方式
 */
enum class ThirdPayment(
    val type: String
) {
    UNKNOWN(""),
    WE_CHAT_PAY("weChatApp"),
    PLAY_BILLING("googlePlay");

    /**
     * 获取第三方支付路由
     */
    fun routerUrl(): String {
        // The when is exhaustive over the enum, so each new constant needs a route here.
        return when (this) {
            UNKNOWN -> ""
            WE_CHAT_PAY -> "iht://" + "payment/wechat"
            PLAY_BILLING -> "iht://" + "payment/play/billing"
        }
    }

    companion object {
        /**
         * 第三方支付订单Id key
         */
        const val THIRD_PAYMENT_ORDER_ID_KEY = "third_payment_order_id"
    }
}
