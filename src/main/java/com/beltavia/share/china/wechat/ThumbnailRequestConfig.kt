/*
 * Coil request settings for share thumbnails: software bitmaps targeted at 512 by 512 pixels.
 */
package com.beltavia.share.china.wechat

import coil.request.ImageRequest

internal val ThumbnailRequestConfig: ImageRequest.Builder.() -> Unit = {
    allowHardware(false)
    size(512, 512)
}
