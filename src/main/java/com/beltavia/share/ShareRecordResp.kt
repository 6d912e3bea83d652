/*
 * Response of the share-record call, holding a nullable sharer token.
 */
package com.beltavia.share

import com.beltavia.common.model.IData

class ShareRecordResp(
    // 分享者的token
    val sharerToken: String? = "",
) : IData
