/*
 * Holds an image id and size together with its URL, which can be replaced.
 */
package app.image.cache

class ImageUrlEntry(
    val imageId: String,
    var imageUrl: String,
    val imageSize: Int
)
