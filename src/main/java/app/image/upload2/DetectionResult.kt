/*
 * Outcomes of a face check on one image; InvalidImage carries the reason the image was rejected.
 */
package app.image.upload2

import com.beltavia.select.photos.image.ImageInvalidType

sealed interface DetectionResult {
    object Unprocessed : DetectionResult
    object Valid : DetectionResult
    object Failed : DetectionResult
    object Skipped : DetectionResult
    class InvalidImage(val type: ImageInvalidType) : DetectionResult
}
