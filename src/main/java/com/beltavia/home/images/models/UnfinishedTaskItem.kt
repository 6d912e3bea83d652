/*
 * Describes one unfinished image task, with its raw status string resolved lazily to an
 * ImageTaskStatus.
 */
package com.beltavia.home.images.models

import com.beltavia.common.model.IData

data class UnfinishedTaskItem(
    val id: Int = 0,
    val status: String? = "",
    val picked: Boolean,
    val remainMins: Int = 0
) : IData {

    /**
     * This cache lives outside the constructor, so equals, hashCode and copy ignore it, and a copy
     * recomputes its own status.
     */
    private var _taskStatus: ImageTaskStatus? = null

    /** Status resolved from the raw string once and cached; unmatched values map to UNKNOWN. */
    val taskStatus: ImageTaskStatus
        get() = _taskStatus ?: ImageTaskStatus.values().run {
            var result: ImageTaskStatus? = null
            for (taskStatus in this) {
                if (taskStatus.status == status) {
                    result = taskStatus
                    break
                }
            }
            // A null status matches no constant and falls back to UNKNOWN here.
            result ?: ImageTaskStatus.UNKNOWN
        }.also {
            _taskStatus = it
        }

}
