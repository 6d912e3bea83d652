package app.image.cache

import android.content.Context
import e.u.c_2

/**
 * Keeps context for every invoke call made on this factory.
 */
class ImageLoaderFactory(
    private val context: Context,
) : () -> c_2 {

    override fun invoke(): c_2 {
        return c_2.a(context)
            .a()
    }
}
