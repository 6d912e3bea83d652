/*
 * Holds how many images are selected; a new state starts at zero.
 */
package images.pick.model

data class GeneratedImagesPickSelectState(
    val selectCount: Int = 0
)
