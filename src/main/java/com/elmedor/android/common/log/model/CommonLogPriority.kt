/*
 * Three priority levels, P0 to P2, that each LogItem carries.
 */
package com.elmedor.android.common.log.model

enum class CommonLogPriority {
    P0, P1, P2
}
