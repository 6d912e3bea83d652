/*
 * Request configurer that leaves the builder untouched, for callers needing no extra options.
 */
package app.image.loader

import coil.request.ImageRequest

object NoOpRequestConfigurer : (ImageRequest.Builder) -> Unit {

    override fun invoke(builder: ImageRequest.Builder) {
        //no-op
    }
}
