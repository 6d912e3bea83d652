/*
 * Maps each payment outcome to an integer result code, with SUCCESS using -1.
 */
package com.beltavia.business.common.model

enum class PayResult(val resultCode: Int) {
    UNKNOWN(1),
    SUCCESS(-1),
    PENDING(3),
    CANCELED(4),
    TOASTED_FAILED(5),
    FAILED(2);

    companion object
}
