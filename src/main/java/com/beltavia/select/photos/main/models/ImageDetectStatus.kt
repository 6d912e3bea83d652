/*
 * Detection states keyed by the status string in text. Each state maps to a DetectionResult and
 * exposes flags for being finished or ignored.
 */
package com.beltavia.select.photos.main.models

import app.image.upload2.DetectionResult
import com.beltavia.select.photos.image.ImageInvalidType

enum class ImageDetectStatus(val text: String) {
    UNKNOWN(""),
    PENDING("pending"),
    SUCCESS("success"),
    FAILED("failed"),
    ;

    /**
     * PENDING maps to Valid and SUCCESS to Skipped. UNKNOWN and FAILED both become InvalidImage
     * carrying SIMILARITY_TOO_SMALL.
     */
    fun filterStatus(): DetectionResult {
        return when (this) {
            UNKNOWN -> DetectionResult.InvalidImage(ImageInvalidType.SIMILARITY_TOO_SMALL)
            PENDING -> DetectionResult.Valid
            SUCCESS -> DetectionResult.Skipped
            FAILED -> DetectionResult.InvalidImage(ImageInvalidType.SIMILARITY_TOO_SMALL)
        }
    }

    val finished: Boolean get() = this == SUCCESS || this == FAILED

    /**
     * FAILED is both finished and ignored, while UNKNOWN is ignored but not finished.
     */
    val shouldIgnore: Boolean get() = this == UNKNOWN || this == FAILED

    companion object
}
