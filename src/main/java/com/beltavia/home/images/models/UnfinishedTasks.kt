/*
 * Wraps the ongoing task list, which defaults to null rather than to an empty list.
 */
package com.beltavia.home.images.models

import com.beltavia.common.model.IData

data class UnfinishedTasks(
    val ongoingTasks: List<UnfinishedTaskItem>? = null
) : IData
