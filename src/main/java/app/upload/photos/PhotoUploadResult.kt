/*
 * Models three upload outcomes, each with optional Bundle arguments and a fixed tag that is
 * written to warning logs.
 */
package app.upload.photos

import android.os.Bundle

sealed class PhotoUploadResult(
    val args: Bundle?,
    val tag: String
) {
    class NoAnchorResult(args: Bundle) : PhotoUploadResult(args, "NoAnchor")
    class AnchorValidResult(args: Bundle) : PhotoUploadResult(args, "AnchorValid")
    object FailedResult : PhotoUploadResult(null, "Failed")
}
