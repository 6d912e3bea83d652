/*
 * Holds one generation task's state as the service returns it. It maps the raw status string to a
 * GenerateTaskStatus and picks a coin reward message by comparing today's coin count against a
 * limit the caller supplies.
 */
package com.beltavia.wait.models

import app.context.AppContextHolder
import app.wait.generate.WaitingStringIds
import com.beltavia.common.model.IData

data class GenerateTaskDetails(
    val id: Int = 0,
    val remainMins: Int = 0,
    val status: String? = "",
    val tips: List<String>? = null,
    val giftCoinCount: Int = 0,
    val todayCoinCount: Int = 0,
): IData {

    val taskStatus: GenerateTaskStatus
        get() {
            // Entries are checked in declaration order, and the first whose string equals status
            // wins; a null or unmatched status falls through to UNKNOWN.
            GenerateTaskStatus.values().forEach { status ->
                if (status.status == this.status) {
                    return status
                }
            }
            return GenerateTaskStatus.UNKNOWN
        }

    fun gifCoinDesc(limit: Int): String {
        // Example: with limit 5, a todayCoinCount of 4 picks the reward text, and 5 or more picks
        // the no-more text; both are formatted with giftCoinCount.
        return if (todayCoinCount < limit) {
            AppContextHolder.instance.getString(
                WaitingStringIds.iht_waiting_coin_reward_desc,
                giftCoinCount
            )
        } else {
            AppContextHolder.instance.getString(
                WaitingStringIds.iht_waiting_coin_reward_no_more_desc,
                giftCoinCount
            )
        }
    }

}
