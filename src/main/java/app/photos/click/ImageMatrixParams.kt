/*
 * Mutable holder of an image's scale and x/y offsets; the defaults mean unscaled and unshifted.
 */
package app.photos.click

data class ImageMatrixParams(
    var scale: Float = 1f,
    var offsetX: Float = 0f,
    var offsetY: Float = 0f
)
