/*
 * Per-image authorization: id plus the URL, content type and HTTP method for it.
 */
package com.beltavia.image.oss

import com.beltavia.common.model.IData

class ImageAuth(
    val imageId: String = "",
    val url: String = "",
    val contentType: String = "",
    val method: String = "",
) : IData
