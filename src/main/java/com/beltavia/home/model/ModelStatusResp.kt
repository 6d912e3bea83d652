/*
 * Response body holding the raw status string, which may be null and is empty by default.
 */
package com.beltavia.home.model

import com.beltavia.common.model.IData

data class ModelStatusResp(
        val status: String? = ""
) : IData
