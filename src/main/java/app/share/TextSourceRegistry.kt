/*
 * Process-wide holder for one settable TextSource; fetchText returns an empty string when the
 * source is unset or resolves to null.
 */
package app.share

import app.share.databinding.ShareImagesFragmentBinding

object TextSourceRegistry {

    var source: TextSource? = null

    suspend fun fetchText(binding: ShareImagesFragmentBinding): String {
        return source?.resolveText(binding) ?: ""
    }

}
