/*
 * Maps payment status strings to enum constants; byValue returns UNKNOWN for any unmatched string.
 */
package com.beltavia.payment.china.wechat.model

enum class PaymentStatus(val value: String) {
    UNKNOWN(""),
    USER_NOT_MATCH("userNotMatch"),
    PENDING("pending"),
    SUCCESS("success"),
    FAILED("failed");

    companion object {
        fun byValue(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
