/*
 * Carries the nullable qrCode and token from the share-info request, both defaulting to empty
 * strings.
 */
package com.beltavia.share

import com.beltavia.common.model.IData

data class ShareInfo(
    val qrCode: String? = "",
    val token: String? = ""
) : IData
