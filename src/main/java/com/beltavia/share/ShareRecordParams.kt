/*
 * Request body for creating a share record from the shared image ids.
 */
package com.beltavia.share

import com.beltavia.common.model.IData

class ShareRecordParams(
    // 已分享的图片id列表
    val sharedImageIds: List<String>,
) : IData
