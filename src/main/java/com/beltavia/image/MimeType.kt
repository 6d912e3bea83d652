package com.beltavia.image

import android.graphics.Bitmap

/**
 * Image types the app saves and shares: desc is the MIME type, fileSuffix the file extension and
 * compressFormat how a bitmap of this type is written (a GIF frame is written as PNG).
 */
enum class MimeType(val desc: String, val fileSuffix: String, val compressFormat: Bitmap.CompressFormat) {
    JPEG("image/jpeg", "jpg", Bitmap.CompressFormat.JPEG),
    PNG("image/png", "png", Bitmap.CompressFormat.PNG),
    GIF("image/gif", "gif", Bitmap.CompressFormat.PNG),
}
