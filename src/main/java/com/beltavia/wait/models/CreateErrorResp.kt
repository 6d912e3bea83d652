/*
 * Error body of a 422 reply; its type is matched against CreateTaskResult.desc.
 */
package com.beltavia.wait.models

import com.beltavia.common.model.IData

data class CreateErrorResp(val type: String?): IData
