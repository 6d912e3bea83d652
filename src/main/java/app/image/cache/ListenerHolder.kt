/*
 * Shares one ImageLoadListener, created the first time listener is read.
 */
package app.image.cache

object ListenerHolder {

    val listener: ImageLoadListener by lazy {
        ImageLoadListener()
    }
}
