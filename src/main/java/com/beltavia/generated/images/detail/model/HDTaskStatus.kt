/*
 * Maps a status string to one of three states.
 */
package com.beltavia.generated.images.detail.model

enum class HDTaskStatus(val status: String) {
    UNKNOWN("unknown"),
    DOWNLOADING("downloading"),
    COMPLETED("completed"),
    ;

    companion object {
        /**
         * Null or any unmatched string, including "unknown", yields UNKNOWN; matching is exact and
         * case-sensitive.
         */
        fun fromStatus(status: String?): HDTaskStatus {
            return when (status) {
                DOWNLOADING.status -> DOWNLOADING
                COMPLETED.status -> COMPLETED
                else -> UNKNOWN
            }
        }
    }
}
