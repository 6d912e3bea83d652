package com.beltavia.share.china.wechat

import e.w.f_2

/**
 * Options used when DrawableLoader loads the mini program preview image.
 */
internal val ThumbnailRequestConfig: f_2.a.() -> Unit = {
    a(false)
    d(512, 512)
}
