/*
 * Wraps a server list of image authorizations, which may be null.
 */
package com.beltavia.image.oss

import com.beltavia.common.model.IData

class ImageAuthsResp(
    val imageOssAuthorizationList: List<ImageAuth>? = null
) : IData
