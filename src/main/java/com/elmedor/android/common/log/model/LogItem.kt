/*
 * Bundles one log entry with its header, category and priority; timestamp defaults to the
 * build-time clock and id to 0.
 */
package com.elmedor.android.common.log.model

data class LogItem(
    val header: CommonLogHeader,
    val url: String,
    val networkStatus: Int,
    val extras: Map<String, String>,
    val category: String,
    val priority: CommonLogPriority,
    val timestamp: Long = System.currentTimeMillis(),
    val id: Long = 0
)
