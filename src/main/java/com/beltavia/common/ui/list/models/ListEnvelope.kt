package com.beltavia.common.ui.list.models

import app.ui.type.ViewTypeProvider
import com.beltavia.common.model.IData

/** A page of list items with its start and end cursors. */
data class ListEnvelope<T : ViewTypeProvider>(
    val startCursor: String? = "",
    val endCursor: String? = "",
    val list: List<T>? = null,
): IData
